package ads.events;

import android.app.Activity;

import app.core.AdPlatform;
import app.core.AdManager;
import app.ads3.AdCallback;
import ads.splash.SplashAdHelper;
import strings.StringDecoder;
import com.mx.evnelia.pro.adplatform.full.FullCustom;
import com.mx.evnelia.pro.ringtone.open_loading.OpenLoadingActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.Map;

/**
 * One instance serves several callback interfaces. The type target must have depends on which
 * method is called, and a wrong type throws ClassCastException. The branch that served ExoPlayer's
 * listeners belongs to the library.
 */
public final class FullAdCallback implements Action0, Action1 {
    public final Object target;

    public FullAdCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void call() {
        // Here target must be an OpenLoadingActivity. A splash image still shown is hidden before
        // the activity closes.
        Activity activity = (OpenLoadingActivity) this.target;
        SplashAdHelper.hideSplash();
        activity.finish();
    }

    @Override
    public final void call(Object obj) {
        FullCustom custom = (FullCustom) this.target;
        Map map = (Map) obj;
        try {
            // The media files are stored before the liveness check, so they are kept even when no
            // callback fires.
            custom.urlMapping = map;
            // Only notify the request's callback while the ad and its activity are still alive
            if (!custom.isDestroy() && !custom.getActivity().isDestroyed()) {
                StringDecoder.decode(-32171451577852L);
                AdPlatform config = AdManager.getInstance().platform;
                if (config != null) {
                    config.isDebug();
                }
                // Without a request callback the loaded notification is skipped.
                AdCallback adCallback = custom.getRequest().callback;
                if (adCallback != null) {
                    custom.getAdsStatus();
                    String page = custom.getPage();
                    custom.getAdid();
                    adCallback.onAdRendered(custom, null, page);
                }
            } else {
                new StringBuilder().append(custom.getActivity().getClass()).append(StringDecoder.decode(-32102732101116L))
                        .append(custom.isDestroy());
                AdPlatform config = AdManager.getInstance().platform;
                if (config != null) {
                    config.isDebug();
                }
            }
        } catch (Exception e) {
            // Failures inside the block are printed and swallowed, never passed to the caller.
            e.printStackTrace();
        }
    }
}
