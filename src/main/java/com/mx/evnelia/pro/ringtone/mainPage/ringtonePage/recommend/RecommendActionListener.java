/*
 * Click handler shared by several screens. The int type picks the action, and the target must be
 * the matching class, otherwise the cast throws ClassCastException. Type 0 opens the "Funny"
 * category on a RingtonesFragment, 1 handles a category purchase, 2 fills a NoteEditDialog's input
 * with a string resource, and any other value runs a ConfirmDialog's confirm action.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;

import app.misc.util.ToastHelper;

import app.dialog.note.NoteEditDialog;

import ui.dialog.ConfirmDialog;

public final class RecommendActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RecommendActionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.type) {
            case 0: {
                RingtonesFragment fragment = (RingtonesFragment) this.target;
                fragment.openCategoryByName("Funny");
                return;
            }
            case 1: {
                CategoryContentActivity activity = (CategoryContentActivity) this.target;
                // With no billing connection, the click only starts a new connection with the
                // activity's callbacks and shows a wait message. The purchase does not begin on
                // this click, so the user must tap again.
                if (!activity.billingConnected) {
                    activity.connectBilling(activity.source, "b1", activity, activity.loadRingsCallback,
                            activity.refreshCallback, activity.errorCallback);
                    ToastHelper.showToast("Billing System is busy, Please wait a moment.");
                } else {
                    // The category id is passed as text together with the "categoryPurchase"
                    // source label.
                    activity.startSubscribeWithSource("categoryPurchase", activity, String.valueOf(activity.categoryId));
                }
                return;
            }
            case 2: {
                NoteEditDialog dialog = (NoteEditDialog) this.target;
                dialog.binding.searchInput.setText(App.helper.getApp().getResources().getString(R.string.text_0240));
                return;
            }
            default: {
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                // Reached for every type other than 0, 1 and 2.
                dialog.onConfirm.invoke();
                return;
            }
        }
    }
}
