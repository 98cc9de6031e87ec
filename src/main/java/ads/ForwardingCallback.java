package ads;

import com.google.android.exoplayer2.RewardedMediaCachedCallback;
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedCustom;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import adplatform.cache.PlatformMessageCache;

import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder2;

/**
 * Serves two callback interfaces with one pair of fields. Each method casts target and callback to
 * its own types, so a mismatched pairing fails with ClassCastException. The bidding SDK's player
 * analytics lambda merged here is left out with that SDK.
 */
public final class ForwardingCallback implements Action1, Action0 {

    public final Object target;

    public final Object callback;

    public ForwardingCallback(Object target, Object callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void call(Object param) {
        RewardedCustom custom = (RewardedCustom) this.target;
        Action1 callback = (Action1) this.callback;
        PlatformMessage message = (PlatformMessage) param;
        Intrinsics.checkNotNullParameter(custom, StringDecoder2.decode(-83646634620412L));
        Intrinsics.checkNotNullParameter(callback, StringDecoder2.decode(-83676699391484L));
        // The message is stored on custom before media caching starts.
        custom.platformMessage = message;
        PlatformMessageCache.PlatformMessageStore cache = PlatformMessageCache.PlatformMessageStore;
        Intrinsics.checkNotNullExpressionValue(message, StringDecoder2.decode(-83719649064444L));
        cache.cacheMedia(message, new RewardedMediaCachedCallback(custom, 1), callback);
    }

    @Override
    public final void call() {
        PreviewActivity.PreviewAdapter holder = (PreviewActivity.PreviewAdapter) this.target;
        Action0 action = (Action0) this.callback;
        // The action is skipped once the activity is destroyed or when no action was given. Its
        // exceptions are printed and swallowed.
        if (!holder.activity.isDestroyed() && action != null) {
            try {
                action.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
