/*
 * Handles the set button of one ring row. It logs the tap, builds a permission bottom dialog from
 * the adapter's activity, launchers and actions, swaps the button for the progress view and starts
 * the ring download. The download callbacks receive this listener's views and the prepared dialog,
 * so any later view changes, or showing of that dialog, happen there.
 */
package app.dialog2;

import android.view.View;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide.DownloadAction;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;

import flv.RingSetCallback;

import app.misc.util.RingDownloader;

import app.analytics.EventTracker;

public final class RingSetClickListener implements View.OnClickListener {
    public final View cancelView;
    public final View hintView;
    public final View progressView;
    public final RingAdapter adapter;
    public final Ring ring;

    @Override
    public void onClick(View v) {
        //前端上报：设置的操作
        EventTracker.logEvent("S_RACALL_RINGTONE_SET");
        PermissionBottomDialog.DialogParams params = new PermissionBottomDialog.DialogParams(adapter.activity, null
                , ring, adapter.permissionLauncher, adapter.setRingLauncher, adapter.actions, false);
        PermissionBottomDialog permissionBottomDialog = new PermissionBottomDialog(params);
        // hintView is the row's set button; it is hidden as the progress view appears.
        hintView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        RingDownloader.downloadRing(adapter.activity, ring, new RingSetCallback(this, progressView, cancelView, ring, permissionBottomDialog), new DownloadAction(this, hintView, progressView));

    }

    public RingSetClickListener(RingAdapter adapter, Ring ring, View hintView, View progressView, View cancelView) {
        this.adapter = adapter;
        this.ring = ring;
        this.hintView = hintView;
        this.progressView = progressView;
        this.cancelView = cancelView;
    }
}
