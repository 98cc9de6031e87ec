/*
 * Reads comma-separated settings from AppConstants, indexed by an AD_POSITION's ordinal, to tell
 * whether a position is enabled and what limit it has, and picks timeouts by index with fixed
 * fallbacks. showSplashAd goes on only for a live activity whose class name matches the configured
 * entry activity and when a position is set. If an ad was already clicked, it finishes that
 * activity. Otherwise it posts a SplashAdView built with the position's limit to the main thread.
 * hideSplash hides the shared splash image and drops it.
 */
package ads.splash;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.common.core.utils.GetConfigUtils;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import app.splash.SplashAdView;

import app.ad.splash.AppOpenAdUtils;

import app.config.AppConstants;

public final class SplashAdHelper {

    public static ImageView splashView;

    public static int getAdLimit(AD_POSITION adPosition) {
        try {
            if (adPosition.ordinal() < 0) return 0;
            String[] adLimitArray = AppConstants.adLimits.split(",");
            // Example: with adLimits "5,30" the second position gets min(20, 30) = 20; a missing
            // entry, a non-number or any other exception gives 0.
            return adPosition.ordinal() >= adLimitArray.length ? 0
                    : Math.min(20, Integer.parseInt(adLimitArray[adPosition.ordinal()]));
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getTimeout(int i) {
        String[] split = AppConstants.timeouts.split(",");
        try {
            return Integer.parseInt(split[i]);
        } catch (Exception e) {
            e.printStackTrace();
            // If the entry is missing or not a number, index 0 falls back to 3000, index 1 to 8000
            // and any other index to 120000.
            if (i != 0) return i != 1 ? 120000 : 8000;
            return 3000;
        }
    }

    public static void hideSplash() {
        ImageView imageView = splashView;
        if (imageView == null) return;
        try {
            imageView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even if hiding throws, so a later call returns at once.
            splashView = null;
        }
    }

    public static boolean isEnabled(AD_POSITION adPosition) {
        try {
            String[] enabledSplitList = AppConstants.enabledPositions.split(",");
            return adPosition.ordinal() < enabledSplitList.length
                    && "1".equals(enabledSplitList[adPosition.ordinal()]);
        } catch (Exception e) {
            return false;
        }
    }

    public static void showSplashAd(Activity activity) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        String entryActivity = GetConfigUtils.decrypt("F5046020C9BFCB8DB37E25D31E3FFB7A1496267879E4B7081898EAD2F276F7BB34DE9457CACDA261786EA5B28B69CD00");
        if (!entryActivity.equals(activity.getClass().getName())) return;
        if (AppOpenAdUtils.adPosition == AD_POSITION.NONE) return;
        if (AppOpenAdUtils.adClicked) {
            activity.finish();
            return;
        }

        int timeout = getAdLimit(AppOpenAdUtils.adPosition);
        if (timeout <= 0) return;

        SplashAdView splashAdView = new SplashAdView(activity, timeout);
        App.helper.postOnMain(splashAdView);
    }
}
