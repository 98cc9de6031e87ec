/*
 * Holds four integer audio settings and turns them into a platform AudioAttributes on first
 * request, caching the built object for later calls. DEFAULT carries the no-argument constructor's
 * values. Equality and hashing look only at the four integers, so two wrappers compare equal
 * whether or not either has built its cached attributes.
 */
package app.ads;

import android.media.AudioAttributes;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.audio.AudioSettings;
import app.media.BuildInfo;

public final class AudioAttributesWrapper {
    public static final AudioAttributesWrapper DEFAULT = new AudioAttributesWrapper();
    public final int allowedCapturePolicy;
    @Nullable
    public AudioAttributes audioAttributes;
    public final int contentType;
    public final int flags;
    public final int usage;

    static {
        // Reading AudioSettings.INSTANCE here makes that class initialize whenever this class
        // does.
        AudioSettings audioSettings = AudioSettings.INSTANCE;
    }

    public AudioAttributesWrapper() {
        this.contentType = 0;
        this.flags = 0;
        this.usage = 1;
        this.allowedCapturePolicy = 1;
    }

    /** Lazily builds and caches the platform audio attributes. */
    @RequiresApi(21)
    public final AudioAttributes getAudioAttributesV21() {
        // The four fields are final, so the object built on the first call matches them on every
        // later call.
        if (this.audioAttributes == null) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(this.contentType).setFlags(this.flags);
            builder.setUsage(this.usage);
            // The capture policy is set only when BuildInfo.SDK_INT is 29 or higher; below that
            // the allowedCapturePolicy value has no effect.
            if (BuildInfo.SDK_INT >= 29) {
                builder.setAllowedCapturePolicy(this.allowedCapturePolicy);
            }
            this.audioAttributes = builder.build();
        }
        return this.audioAttributes;
    }

    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AudioAttributesWrapper.class != obj.getClass()) {
            return false;
        }
        AudioAttributesWrapper other = (AudioAttributesWrapper) obj;
        return this.contentType == other.contentType && this.flags == other.flags && this.usage == other.usage && this.allowedCapturePolicy == other.allowedCapturePolicy;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from 17 * 31 = 527 and folds in each field times 31; the defaults (0, 0, 1, 1)
        // give 15699889.
        return ((((((this.contentType + 527) * 31) + this.flags) * 31) + this.usage) * 31) + this.allowedCapturePolicy;
    }
}
