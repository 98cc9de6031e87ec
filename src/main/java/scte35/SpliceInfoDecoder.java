/*
 * Decodes one SCTE-35 splice info section per buffer into a Metadata holding at most one splice
 * command. A bit reader pulls the bit-packed header fields, while a byte reader over the same
 * bytes skips the header and parses the command body by type. The timestamp adjuster maps command
 * PTS values to playback positions and is replaced when the buffer time no longer matches its last
 * sample time. Unknown command types, and private commands with an out-of-range length, give an
 * empty Metadata.
 */
package scte35;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import metadata2.BaseMetadataDecoder;
import metadata2.SampleBuffer;

import util.BitReader;
import util.ByteReader;
import util.TimestampAdjuster;

/**
 * Decodes splice info sections and produces splice commands.
 */
public final class SpliceInfoDecoder extends BaseMetadataDecoder {

  /**
   * splice_command_type values; any other type produces empty metadata.
   */
  private static final int TYPE_SPLICE_NULL = 0x00;
  private static final int TYPE_SPLICE_SCHEDULE = 0x04;
  private static final int TYPE_SPLICE_INSERT = 0x05;
  private static final int TYPE_TIME_SIGNAL = 0x06;
  private static final int TYPE_PRIVATE_COMMAND = 0xFF;

  /**
   * Marker for absent times and durations in the commands built here.
   */
  private static final long TIME_UNSET = -9223372036854775807L;

  /**
   * Both readers wrap the same bytes: bitArray for the header and sectionData for the byte-aligned
   * command body.
   */
  public final ByteReader sectionData;
  public final BitReader bitArray;

  public TimestampAdjuster timestampAdjuster;

  public SpliceInfoDecoder() {
    sectionData = new ByteReader();
    bitArray = new BitReader();
  }

  @Override
  public final Metadata decode(SampleBuffer inputBuffer, ByteBuffer buffer) {
    // A new adjuster takes the stream offset and a first-sample timestamp of streamOffsetUs minus
    // timeUs; for example, an offset of 1000000 and a time of 400000 give 600000. It is kept while
    // each buffer's time matches its last sample time.
    if (timestampAdjuster == null || inputBuffer.timeUs != timestampAdjuster.getLastSampleTimeUs()) {
      timestampAdjuster = new TimestampAdjuster(inputBuffer.streamOffsetUs);
      timestampAdjuster.setFirstSampleTimestampUs(inputBuffer.streamOffsetUs - inputBuffer.timeUs);
    }
    // The section is read from index 0 of the backing array up to the buffer's limit.
    byte[] data= buffer.array();
    int size = buffer.limit();

    sectionData.reset(data, size);
    bitArray.reset(data, size);

    // table_id(8), section_syntax_indicator(1), private_indicator(1), reserved(2), section_length(12),
    // protocol_version(8), encrypted_packet(1), encryption_algorithm(6)
    bitArray.skipBits(39);

    // pts_adjustment(33)
    long ptsAdjustment = (((long) bitArray.readBits(1)) << 32) | bitArray.readBits(32);

    // cw_index(8), tier(12)
    bitArray.skipBits(20);

    // The header bits 39 + 33 + 20 + 12 + 8 end at bit 112, exactly 14 bytes, so sectionData skips
    // 14 bytes to reach the command body.
    int spliceCommandLength = bitArray.readBits(12);
    int spliceCommandType = bitArray.readBits(8);
    sectionData.skipBytes(14);

    SpliceCommand command;
    switch (spliceCommandType) {
      case TYPE_SPLICE_NULL:
        command = new SpliceNullCommand();
        break;
      case TYPE_SPLICE_SCHEDULE:
        command = parseSpliceSchedule(sectionData);
        break;
      case TYPE_SPLICE_INSERT:
        command = parseSpliceInsert(sectionData, ptsAdjustment, timestampAdjuster);
        break;
      case TYPE_TIME_SIGNAL:
        command = parseTimeSignal(sectionData, ptsAdjustment, timestampAdjuster);
        break;
      case TYPE_PRIVATE_COMMAND:
        // The command starts after the 14 header bytes and must hold at least its identifier.
        if (spliceCommandLength >= 4 && spliceCommandLength <= size - 14) {
          // Example: a 30-byte section allows a command length from 4 to 16.
          command = parsePrivateCommand(sectionData, spliceCommandLength, ptsAdjustment);
        } else {
          command = null;
        }
        break;
      default:
        command = null;
    }

    // A missing command gives an empty Metadata, never null.
    return command == null ? new Metadata() : new Metadata(command);
  }

  /**
   * Reads a one-byte event count and then, for each event, a 4-byte id and a byte whose top bit
   * cancels the event. A live event also has a flags byte (0x80 out of network, 0x40 program
   * splice, 0x20 duration) followed by the optional fields. Cancelled events read nothing more and
   * get default values.
   */
  private static SpliceScheduleCommand parseSpliceSchedule(ByteReader sectionData) {
    int spliceCount = sectionData.readUnsignedByte();
    ArrayList<SpliceScheduleCommand.Event> events = new ArrayList<>(spliceCount);
    for (int i = 0; i < spliceCount; i++) {
      long spliceEventId = sectionData.readUnsignedInt();
      boolean spliceEventCancelIndicator = (sectionData.readUnsignedByte() & 0x80) != 0;
      ArrayList<SpliceScheduleCommand.ComponentSplice> componentSplices = new ArrayList<>();
      boolean outOfNetworkIndicator;
      boolean programSpliceFlag;
      long utcSpliceTime;
      boolean autoReturn;
      long breakDurationUs;
      int uniqueProgramId;
      int availNum;
      int availsExpected;
      if (!spliceEventCancelIndicator) {
        int flags = sectionData.readUnsignedByte();
        outOfNetworkIndicator = (flags & 0x80) != 0;
        programSpliceFlag = (flags & 0x40) != 0;
        boolean durationFlag = (flags & 0x20) != 0;
        // A program splice carries one 4-byte UTC time. Otherwise a count is followed by a tag and
        // UTC time per component; for program splices and cancelled events the component list
        // stays empty.
        utcSpliceTime = programSpliceFlag ? sectionData.readUnsignedInt() : TIME_UNSET;
        if (!programSpliceFlag) {
          int componentCount = sectionData.readUnsignedByte();
          componentSplices = new ArrayList<>(componentCount);
          for (int j = 0; j < componentCount; j++) {
            int componentTag = sectionData.readUnsignedByte();
            long componentUtcSpliceTime = sectionData.readUnsignedInt();
            componentSplices.add(
                new SpliceScheduleCommand.ComponentSplice(componentTag, componentUtcSpliceTime, null));
          }
        }
        if (durationFlag) {
          // The top bit of this byte is the auto-return flag and its lowest bit is bit 32 of the
          // duration. Example: 90000 ticks give 90000 * 1000 / 90 = 1000000 µs.
          long firstByte = sectionData.readUnsignedByte();
          autoReturn = (firstByte & 0x80L) != 0L;
          // 33-bit duration in 90 kHz ticks, converted to microseconds.
          breakDurationUs = ((firstByte & 1L) << 32 | sectionData.readUnsignedInt()) * 1000L / 90L;
        } else {
          breakDurationUs = TIME_UNSET;
          autoReturn = false;
        }
        uniqueProgramId = sectionData.readUnsignedShort();
        availNum = sectionData.readUnsignedByte();
        availsExpected = sectionData.readUnsignedByte();
      } else {
        outOfNetworkIndicator = false;
        programSpliceFlag = false;
        utcSpliceTime = TIME_UNSET;
        autoReturn = false;
        breakDurationUs = TIME_UNSET;
        uniqueProgramId = 0;
        availNum = 0;
        availsExpected = 0;
      }
      events.add(new SpliceScheduleCommand.Event(spliceEventId, spliceEventCancelIndicator,
          outOfNetworkIndicator, programSpliceFlag, componentSplices, utcSpliceTime, autoReturn,
          breakDurationUs, uniqueProgramId, availNum, availsExpected));
    }
    return new SpliceScheduleCommand(events);
  }

  /**
   * Parses one event with the same flag layout as a schedule event, except that splice times are
   * read with the pts adjustment applied and also mapped to playback positions by the adjuster.
   * The 0x10 immediate flag means no splice times are read, so the program and component times
   * become unset.
   */
  private static SpliceInsertCommand parseSpliceInsert(
      ByteReader sectionData, long ptsAdjustment, TimestampAdjuster timestampAdjuster) {
    long spliceEventId = sectionData.readUnsignedInt();
    boolean spliceEventCancelIndicator = (sectionData.readUnsignedByte() & 0x80) != 0;
    // Stays the empty list for program splices and cancelled events.
    List<SpliceInsertCommand.ComponentSplice> componentSplices = Collections.emptyList();
    boolean outOfNetworkIndicator;
    boolean programSpliceFlag;
    boolean spliceImmediateFlag;
    long programSplicePts;
    boolean autoReturn;
    long breakDurationUs;
    int uniqueProgramId;
    int availNum;
    int availsExpected;
    if (!spliceEventCancelIndicator) {
      int flags = sectionData.readUnsignedByte();
      outOfNetworkIndicator = (flags & 0x80) != 0;
      programSpliceFlag = (flags & 0x40) != 0;
      boolean durationFlag = (flags & 0x20) != 0;
      spliceImmediateFlag = (flags & 0x10) != 0;
      programSplicePts = programSpliceFlag && !spliceImmediateFlag
          ? TimeSignalCommand.parseSpliceTime(sectionData, ptsAdjustment)
          : TIME_UNSET;
      if (!programSpliceFlag) {
        int componentCount = sectionData.readUnsignedByte();
        ArrayList<SpliceInsertCommand.ComponentSplice> components = new ArrayList<>(componentCount);
        for (int i = 0; i < componentCount; i++) {
          int componentTag = sectionData.readUnsignedByte();
          long componentSplicePts;
          if (!spliceImmediateFlag) {
            componentSplicePts = TimeSignalCommand.parseSpliceTime(sectionData, ptsAdjustment);
          } else {
            componentSplicePts = TIME_UNSET;
          }
          // Each component keeps both its raw splice time and its adjusted playback position.
          components.add(new SpliceInsertCommand.ComponentSplice(componentTag, componentSplicePts,
              timestampAdjuster.adjustTsTimestamp(componentSplicePts), null));
        }
        componentSplices = components;
      }
      if (durationFlag) {
        long firstByte = sectionData.readUnsignedByte();
        autoReturn = (firstByte & 0x80L) != 0L;
        // 33-bit duration in 90 kHz ticks, converted to microseconds.
        breakDurationUs = ((firstByte & 1L) << 32 | sectionData.readUnsignedInt()) * 1000L / 90L;
      } else {
        autoReturn = false;
        breakDurationUs = TIME_UNSET;
      }
      uniqueProgramId = sectionData.readUnsignedShort();
      availNum = sectionData.readUnsignedByte();
      availsExpected = sectionData.readUnsignedByte();
    } else {
      programSplicePts = TIME_UNSET;
      outOfNetworkIndicator = false;
      programSpliceFlag = false;
      spliceImmediateFlag = false;
      autoReturn = false;
      breakDurationUs = TIME_UNSET;
      uniqueProgramId = 0;
      availNum = 0;
      availsExpected = 0;
    }
    return new SpliceInsertCommand(spliceEventId, spliceEventCancelIndicator, outOfNetworkIndicator,
        programSpliceFlag, spliceImmediateFlag, programSplicePts,
        timestampAdjuster.adjustTsTimestamp(programSplicePts), componentSplices, autoReturn,
        breakDurationUs, uniqueProgramId, availNum, availsExpected);
  }

  /**
   * Reads one splice time with the pts adjustment applied and pairs it with its playback position
   * from the adjuster.
   */
  private static TimeSignalCommand parseTimeSignal(
      ByteReader sectionData, long ptsAdjustment, TimestampAdjuster timestampAdjuster) {
    long ptsTime = TimeSignalCommand.parseSpliceTime(sectionData, ptsAdjustment);
    long playbackPositionUs = timestampAdjuster.adjustTsTimestamp(ptsTime);
    return new TimeSignalCommand(ptsTime, playbackPositionUs);
  }

  /**
   * decode has already checked that the command fits in the section; the bytes after the
   * identifier are copied, so a length of 10 gives 6 private bytes.
   */
  private static PrivateCommand parsePrivateCommand(
      ByteReader sectionData, int spliceCommandLength, long ptsAdjustment) {
    long identifier = sectionData.readUnsignedInt();
    // The identifier takes the first four bytes of the command.
    int length = spliceCommandLength - 4;
    byte[] privateBytes = new byte[length];
    sectionData.readBytes(privateBytes, 0, length);
    return new PrivateCommand(identifier, privateBytes, ptsAdjustment);
  }
}
