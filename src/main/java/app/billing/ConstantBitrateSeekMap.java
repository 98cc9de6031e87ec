/*
 * Maps playback times to byte offsets in a stream of fixed-size frames, each header.sampleRate
 * bytes long, starting at firstFramePosition. The constructor derives frameCount and durationUs
 * from the input length, and getSeekPoints turns a time into a clamped frame index.
 */
package app.billing;

import extractor.SeekMap;
import extractor.SeekPoint;

import com.google.android.exoplayer2.util.Util;

public final class ConstantBitrateSeekMap implements SeekMap {

  public final CryptoInfo header;
  public final int bitrate;
  public final long firstFramePosition;
  public final long frameCount;
  public final long durationUs;

  public ConstantBitrateSeekMap(
      CryptoInfo header,
      int bitrate,
      long firstFramePosition,
      long inputLength) {
    this.header = header;
    this.bitrate = bitrate;
    this.firstFramePosition = firstFramePosition;
    // Trailing bytes that do not fill a whole frame are dropped by the integer division.
    frameCount = (inputLength - firstFramePosition) / header.sampleRate;
    durationUs = frameToTimeUs(frameCount);
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    // This is the inverse of frameToTimeUs, rounded down. With bitrate 2 and header.depth 100,
    // each frame spans 20000 us, so timeUs 50000 gives frame 2 at 40000 us, and frame 3 at 60000
    // us is added as the second point.
    long frame = timeUs * header.depth / (bitrate * 1000000L);
    frame = Util.constrainValue(frame, 0L, frameCount - 1);
    long seekPosition = firstFramePosition + frame * header.sampleRate;
    long seekFrameTimeUs = frameToTimeUs(frame);
    SeekPoint seekPoint = new SeekPoint(seekFrameTimeUs, seekPosition);
    if (seekFrameTimeUs >= timeUs || frame == frameCount - 1) {
      return new SeekPoints(seekPoint, seekPoint);
    }
    // The target lies after the found frame, so the following frame is offered as well.
    long secondFrame = frame + 1;
    long secondSeekPosition = firstFramePosition + secondFrame * header.sampleRate;
    long secondSeekFrameTimeUs = frameToTimeUs(secondFrame);
    SeekPoint secondSeekPoint = new SeekPoint(secondSeekFrameTimeUs, secondSeekPosition);
    return new SeekPoints(seekPoint, secondSeekPoint);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  public long frameToTimeUs(long frame) {
    // Computes frame * bitrate * 1000000 / header.depth without overflowing the intermediate
    // product.
    return Util.scaleLargeTimestamp(frame * bitrate, 1000000L, header.depth);
  }
}
