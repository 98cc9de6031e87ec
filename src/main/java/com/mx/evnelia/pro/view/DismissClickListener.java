/*
 * Click handler that only dismisses the upgrade dialog passed to its constructor.
 */
package com.mx.evnelia.pro.view;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final UpgradeDialog upgradeDialog;

    public DismissClickListener(UpgradeDialog upgradeDialog) {
        this.upgradeDialog = upgradeDialog;
    }

    @Override
    public final void onClick(View v) {
        this.upgradeDialog.dismiss();
    }
}
