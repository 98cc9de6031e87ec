/*
 * Handles a tap on a native ad element by firing an Intent at the ad's activity, with the stored
 * URL parsed into a Uri as the intent's data.
 */
package app.transport2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mx.evnelia.pro.statistics.platform.base.BaseAdUtils;
import com.mx.evnelia.pro.statistics.platform.nativead.NativeRenlaRix;

import app.strings2.StringTable;

import kotlin.jvm.internal.Intrinsics;

public final class UrlClickListener implements View.OnClickListener {
    public final String url;
    public final NativeRenlaRix utils;

    public UrlClickListener(String url, NativeRenlaRix utils) {
        this.url = url;
        this.utils = utils;
    }

    @Override
    public final void onClick(View v) {
        String link = this.url;
        BaseAdUtils baseAdUtils = this.utils;
        // Each check throws NullPointerException on a null url or utils before anything else runs.
        Intrinsics.checkNotNullParameter(link, StringTable.lookup(-5166710930302L));
        Intrinsics.checkNotNullParameter(baseAdUtils, StringTable.lookup(-5218250537854L));
        // An empty url does nothing.
        if (!TextUtils.isEmpty(link)) {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(StringTable.lookup(-4793048775550L), uri);
            // Start failures, such as no app able to handle the intent, are printed and swallowed
            // so the tap cannot crash the app.
            try {
                baseAdUtils.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
