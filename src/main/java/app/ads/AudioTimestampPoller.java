/*
 * Holds polling state for an audio track's playback timestamp. On API 19 and above the constructor
 * wraps the track in a TrackTimestamp and starts in state 0; older platforms get no timestamp and
 * are put in state 3. setState records the state and sets the wait between polls for it, and state
 * 0 also clears the position bookkeeping.
 */
package app.ads;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.util.Util;

public final class AudioTimestampPoller {

    @Nullable
    public final AudioTimestampPoller.TrackTimestamp timestamp;
    public int state;
    public long intervalUs;
    public long basePosition;
    public long lastPosition;
    public long lastNanoTime;

    public AudioTimestampPoller(AudioTrack attachedAudioTrack) {
        if (Util.SDK_INT >= 19) {
            this.timestamp = new AudioTimestampPoller.TrackTimestamp(attachedAudioTrack);
            // reset must run after timestamp is assigned, since it does nothing while timestamp is
            // null.
            reset();
        } else {
            this.timestamp = null;
            // State 3 sets a 10-second interval (10,000,000 µs), the same as state 2.
            setState(3);
        }

    }

    public final void reset() {
        if (this.timestamp != null) {
            setState(0);
        }

    }

    public final void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                this.basePosition = 0L;
                this.lastPosition = -1L;
                // Kept in microseconds: nanoTime divided by 1000.
                this.lastNanoTime = System.nanoTime() / 1000L;
                this.intervalUs = 10000L;
                break;
            case 1:
                this.intervalUs = 10000L;
                break;
            case 2:
            case 3:
                this.intervalUs = 10000000L;
                break;
            case 4:
                this.intervalUs = 500000L;
                break;
            default:
                // The state field is already assigned before this throws, so a value outside 0 to
                // 4 leaves it holding that value.
                throw new IllegalStateException();
        }

    }

    @RequiresApi(19)
    public static final class TrackTimestamp {

        public final AudioTrack track;
        public final AudioTimestamp audioTimestamp;
        public long baseFramePosition;
        public long nanoTime;
        public long framePosition;

        public TrackTimestamp(AudioTrack track) {
            this.track = track;
            this.audioTimestamp = new AudioTimestamp();
        }
    }
}
