package com.mx.evnelia.pro.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mx.evnelia.pro.statistics.utils.UserManager;

import app.config.PrefsManager;
import app.strings2.StringDecoder;

/**
 * Takes the install referrer that the Play Store reports (through InstallReferrerListener, which
 * hands it on as an intent extra) and keeps where a bought install came from: the referrer's
 * utm_source as the buy channel and its utm_campaign, which UserManager reads. An organic install
 * (no source, or the medium "organic") stores nothing.
 */
public class VendingInstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleInstallReferrer(context, intent, true);
    }

    public void handleInstallReferrer(Context context, Intent intent, boolean fromBroadcast) {
        // The same extra name InstallReferrerListener puts the referrer under.
        String referrer = intent.getStringExtra(StringDecoder.decode(6201168871218846381L));
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        Uri uri = Uri.parse("?" + referrer);
        String source = uri.getQueryParameter("utm_source");
        if (TextUtils.isEmpty(source) || "organic".equals(uri.getQueryParameter("utm_medium"))) {
            return;
        }
        String campaign = uri.getQueryParameter("utm_campaign");
        PrefsManager.getInstance().putString(UserManager.KEY_BUY_USER_CHANNEL, source);
        PrefsManager.getInstance().putString(UserManager.KEY_BUY_USER_CAMPAIGN, campaign == null ? "" : campaign);
    }
}
