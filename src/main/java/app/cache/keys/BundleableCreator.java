/*
 * One stateless class serves two unrelated interfaces. fromBundle rebuilds a Cue from a Bundle
 * through Cue.OooO00o, and getScore ranks a MediaCodecInfo through MediaCodecUtil.OooO0O0. CREATOR
 * and SCORER are distinct instances that behave identically.
 */
package app.cache.keys;

import android.os.Bundle;

import com.google.android.exoplayer2.OooOO0O_2;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;

public final class BundleableCreator implements OooOO0O_2, Bundleable.Creator, MediaCodecUtil.OooOO0_2 {
    public static final BundleableCreator CREATOR = new BundleableCreator();
    public static final BundleableCreator SCORER = new BundleableCreator();

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return Cue.OooO00o(bundle);
    }

    @Override
    public final int getScore(Object obj) {
        // obj must be a MediaCodecInfo; any other type throws ClassCastException.
        return MediaCodecUtil.OooO0O0((MediaCodecInfo) obj);
    }
}
