/*
 * Runs when the open-loading screen is ready to show its ad: it returns at once if the activity is
 * destroyed, otherwise it stops the loading animation. With open-loading enabled it shows the
 * placeholder and posts a ShowAdFallbackRunnable on the main thread 2.5 seconds later. With it
 * disabled it hides the placeholder, reveals the ad container if one exists, records APPOPEN as
 * the static ad position and shows the ad at once.
 */
package androidx.core.view;

import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.open_loading.OpenLoadingActivity;
import com.mx.evnelia.pro.ringtone.open_loading.ShowAdFallbackRunnable;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import app.ad.splash.AppOpenAdUtils;

/**
 * The app's branch of a merged lambda: call() shows the open-loading screen's ad (kind 4). The
 * branches that served library code (ViewConfiguration, datatransport, ExoPlayer listeners) are
 * the libraries' own now.
 */
public final class OpenLoadingShowAdAction implements Action0 {
    public final int kind;
    public final Object target;

    @Override
    public final void call() {
        OpenLoadingActivity openLoadingActivity = (OpenLoadingActivity) this.target;
        if (openLoadingActivity.isDestroyed()) {
            return;
        }
        openLoadingActivity.loadingAnimation.cancelAnimation();
        if (AppOpenAdUtils.isOpenLoadingEnabled()) {
            // 0 is View.VISIBLE, the value that also reveals the container below, while 8 is
            // View.GONE.
            openLoadingActivity.placeholderView.setVisibility(0);
            App.postOnMainDelayed(new ShowAdFallbackRunnable(openLoadingActivity), 2500L);
        } else {
            if (openLoadingActivity.isDestroyed()) {
                return;
            }
            openLoadingActivity.placeholderView.setVisibility(8);
            View view = openLoadingActivity.adRequest.container;
            if (view != null) {
                view.setVisibility(0);
            }
            AppOpenAdUtils.adPosition = AD_POSITION.APPOPEN;
            openLoadingActivity.adRequest.openUtils.show();
        }
    }

    public OpenLoadingShowAdAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
