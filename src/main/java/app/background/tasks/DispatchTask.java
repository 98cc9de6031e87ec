package app.background.tasks;

import android.widget.ImageView;

import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationBActivity;
import com.mx.evnelia.pro.statistics.platform.banner.BannerVungle;

import ads.splash.OpenAdSlot;

/**
 * Runs one of several actions on {@code target}, chosen by {@code taskType}. The branch that
 * served the keep-alive library belongs to it.
 */
public final class DispatchTask implements Runnable {
    public final int taskType;
    public final Object target;

    public DispatchTask(Object object, int n) {
        this.taskType = n;
        this.target = object;
    }

    @Override
    public final void run() {
        // Any taskType other than 1 or 2 takes the default branch, so target must then be a
        // BannerVungle or the cast throws.
        switch (this.taskType) {
            default: {
                BannerVungle.triggerLoad((BannerVungle)this.target);
                return;
            }
            case 2: {
                ChargingAnimationBActivity activity = (ChargingAnimationBActivity)this.target;
                ImageView view = activity.blurImage;
                view.setVisibility(0);
                return;
            }
            case 1: {
                SplashActivity activity = (SplashActivity)this.target;
                // Static read whose value is not used.
                int state = SplashActivity.DEFAULT_FLAG;
                System.currentTimeMillis();
                OpenAdSlot slot = activity.openAdMeta;
                // The loading flag is cleared before the destroyed check, so it is reset even when
                // the activity is already gone.
                slot.loading = false;
                if (!activity.isDestroyed()) {
                    OpenAdSlot currentSlot = activity.openAdMeta;
                    // goNext runs only for a live activity whose open ad has not been shown.
                    if (!currentSlot.shown) {
                        activity.goToMainActivity();
                    }
                }
                return;
            }
        }
    }
}
