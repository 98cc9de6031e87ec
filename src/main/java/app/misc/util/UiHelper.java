/*
 * Small static UI helpers: a fade animation, a click throttle with shared state, and a once-a-day
 * rate prompt persisted in the "data" preferences.
 */
package app.misc.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ironsource.sdk.mediation.R;
import com.mx.evnelia.pro.view.RateV2Dialog;

public final class UiHelper {
    public static long lastClickTime;

    public static Animation createFadeAnimation(Context context, float alpha1, float alpha2) {
        Animation alphaAnimation = new AlphaAnimation(alpha1, alpha2);
        alphaAnimation.setBackgroundColor(context.getResources().getColor(R.color.black));
        // The animation lasts 500 ms, and fillAfter keeps the end alpha once it finishes.
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * lastClickTime is shared by every caller and stamped only for accepted clicks. With interval
     * 500 and an accepted click at 1000, a click at 1300 returns true, and one at 1600 returns
     * false and becomes the new stamp.
     */
    public static boolean isRapidClick(int intervalMs) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static void promptRateIfDue(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("data", 0);
        long savedTime = preferences.getLong("lastTime", 0L);
        boolean isScore = preferences.getBoolean("isScore", false);
        long currentTime = System.currentTimeMillis();
        // Show at most once per day until the user has rated
        if (!isScore && currentTime - savedTime >= 86400000L) {
            RateV2Dialog.showRateDialog(activity);
            SharedPreferences.Editor editor = activity.getSharedPreferences("data", 0).edit();
            editor.putLong("lastTime", currentTime);
            editor.apply();
        }
    }
}
