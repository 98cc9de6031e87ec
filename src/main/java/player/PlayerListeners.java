/*
 * Stateless callback object for three interfaces: its extractor factory returns a new array
 * holding one MP4 extractor on each call, its SDK initialization callback ignores the
 * configuration, and as a listener event it reports the first rendered frame.
 */
package player;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import extractor.ExtractorsFactory2;

public final class PlayerListeners implements ExtractorsFactory2,
        AppLovinSdk.SdkInitializationListener,
        ListenerSet.Event {
    /**
     * The class has no fields, so these four instances behave the same and differ only by
     * identity.
     */
    public static final PlayerListeners INSTANCE_A = new PlayerListeners();
    public static final PlayerListeners INSTANCE_B = new PlayerListeners();
    public static final PlayerListeners INSTANCE_C = new PlayerListeners();
    public static final PlayerListeners INSTANCE_D = new PlayerListeners();

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new Mp4Extractor(0)};
    }
}
