package flv;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

/**
 * A ring of the ring-select dialog is downloaded (RingSetClickListener's success callback): the row
 * shows its cancel (set again) view as a downloaded row does, and the permission sheet that sets
 * the ring opens while the page that holds the row lives.
 */
public final class RingSetCallback implements Action1<String> {
    public final View.OnClickListener listener;
    public final View progressView;
    public final View cancelView;
    public final Ring ring;
    public final Dialog dialog;

    public RingSetCallback(View.OnClickListener listener, View progressView, View cancelView, Ring ring, Dialog dialog) {
        this.listener = listener;
        this.progressView = progressView;
        this.cancelView = cancelView;
        this.ring = ring;
        this.dialog = dialog;
    }

    @Override
    public void call(String path) {
        progressView.setVisibility(View.GONE);
        cancelView.setVisibility(View.VISIBLE);
        // The permission sheet is built on the page's activity, which the dialog keeps as owner.
        Activity activity = dialog.getOwnerActivity();
        if (activity != null && !activity.isDestroyed()) {
            dialog.show();
        }
    }
}
