/*
 * Handles one click in one of three ways, chosen by the kind fixed at construction. Kind 0 picks
 * the third festival plan and redraws the page. Kind 1 opens the ringtone request screen from the
 * search page. Any other kind starts the yearly subscription from the notification request dialog.
 * Host is cast to the type its kind expects, so a host of another type makes onClick throw
 * ClassCastException.
 */
package com.github.dranorix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mx.evnelia.pro.ringtone.mainPage.search.SearchActivity;
import com.mx.evnelia.pro.ui.activity.requestNew.RequestRingtoneActivity;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest2Dialog;

import app.misc.util.ToastHelper;

public final class ActivityLaunchClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    public ActivityLaunchClickListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    FestivalActivity activity = (FestivalActivity) host;
                    // Value 2 is neither 0 nor 1, so FestivalSaveClickListener buys the year
                    // product for it. applyTheme must follow so the page shows the new choice.
                    activity.selectedType = 2;
                    activity.applyTheme();
                    break;
                }
            case 1:
                {
                    Context context = (SearchActivity) host;
                    Intent intent = new Intent(context, RequestRingtoneActivity.class);
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    break;
                }
            default:
                {
                    PostNotificationRequest2Dialog dialog = (PostNotificationRequest2Dialog) host;
                    // Billing not connected yet: reconnect and ask the user to retry
                    if (!dialog.billingConnected) {
                        // The purchase is not retried by itself. The user has to tap again once
                        // billing is connected.
                        dialog.startSubscribe(dialog.source, "b1", dialog, dialog.permissionCheckCallable, dialog.notificationCallback);
                        ToastHelper.showToast("Billing System is busy, Please wait a moment.");
                    } else {
                        // Only this branch starts a purchase. The other branch only reconnects
                        // billing.
                        dialog.startSubscribeWithSource("yearSub", dialog, "discount");
                    }
                    break;
                }
        }
    }
}
