package com.github.dranorix.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Screen measures and state.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Density-independent pixels to whole pixels, rounded: 16 dp at density 2.75 gives 44. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** True while the screen is on and unlocked, so the user sees what is shown. */
    public static boolean isConfirm(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return power != null && power.isInteractive() && (keyguard == null || !keyguard.isKeyguardLocked());
    }
}
