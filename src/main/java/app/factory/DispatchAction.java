package app.factory;

import android.content.Context;

import com.mx.evnelia.pro.adplatform.full.IFullAd;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import app.ad.splash.AdController2;
import app.db.StatRepository;
import app.ui.dialog.AdLoadingDialog;

/**
 * kind 0 marks a list as synced; any other kind treats first and second as an ad controller and
 * its loading dialog.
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
            case 0:
                Context context = (Context) first;
                List list = (List) second;
                // The cast runs outside the try, so a non-InputStream argument throws
                // ClassCastException.
                InputStream inputStream = (InputStream) obj;
                try {
                    StatRepository.getInstance(context).markSynced(list);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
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
