/*
 * Click handler that closes the upgrade dialog and opens the store listing for the package id held
 * in UpgradeDialog.downloadUrl. It first targets the Play Store app and, if no activity can handle
 * that intent, opens the same listing as a web page.
 */
package com.mx.evnelia.pro.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mx.evnelia.pro.App;

public final class MarketClickListener implements View.OnClickListener {
    public final UpgradeDialog upgradeDialog;

    public MarketClickListener(UpgradeDialog upgradeDialog) {
        this.upgradeDialog = upgradeDialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing comes first, so the dialog closes before either intent is tried.
        this.upgradeDialog.dismiss();
        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + UpgradeDialog.downloadUrl));
            // Pinning the Play Store package makes startActivity throw ActivityNotFoundException
            // when that app is absent, which leads to the browser fallback.
            intent.setPackage("com.android.vending");
            // The context from App.helper need not be an Activity, and NEW_TASK lets startActivity
            // run from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.helper.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No Play Store app installed: open the store page in a browser instead
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_VIEW);
            intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + UpgradeDialog.downloadUrl));
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.helper.getContext().startActivity(intent2);
        }
    }
}
