/*
 * Click listener that holds one PermissionDialog and dismisses it when clicked; PrivacyActivity
 * uses it as the dialog's cancel action.
 */
package com.mx.evnelia.pro.ui.activity;

import android.view.View;

import com.mx.evnelia.pro.ui.dialog.PermissionDialog;

public final class PrivacyActivity$DismissListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public PrivacyActivity$DismissListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
