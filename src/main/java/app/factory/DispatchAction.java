package app.factory;

import com.mx.evnelia.pro.adplatform.full.IFullAd;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.Objects;

import app.ad.splash.AdController2;
import app.ui.dialog.AdLoadingDialog;

/**
 * Treats first and second as an ad controller and its loading dialog. (Its kind 0, marking stat
 * rows synced through app.db.StatRepository, belongs to the old statistics upload layer that is
 * left out with it.)
 */
public final class DispatchAction implements Action1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void call(Object obj) {
        switch (kind) {
            default:
                AdController2 controller = (AdController2) first;
                AdLoadingDialog dialog = (AdLoadingDialog) second;
                Objects.requireNonNull(controller);
                // If the dialog is already gone, isLoading stays set and no ad is shown.
                if (!dialog.isShowing()) return;
                controller.isLoading = false;
                dialog.dismissSafely();

                IFullAd ad = controller.fullAdUtils;
                // With no ad object, the dialog closes and nothing is shown.
                if (null != ad) {
                    ad.show();
                }
        }

    }
}
