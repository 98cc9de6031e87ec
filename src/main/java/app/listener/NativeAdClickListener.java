/*
 * Handles a tap on any part of the custom native ad view that AdActionDispatcher builds. It opens
 * the ad message's link with an intent started from the application context, then logs the click
 * and tells the request's callback. The same instance is attached to several views, so every tap
 * repeats the full sequence.
 */
package app.listener;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.nativead.NativeCustom;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;

import app.core.AdManager;
import app.core.AdPlatform;

import app.ads3.AdCallback;

import app.stats.StatReporter;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdClickListener implements View.OnClickListener {
    public final Application application;
    /**
     * The ad whose message supplies the link and whose page, status and id feed the click logs.
     */
    public final NativeCustom nativeAd;

    public NativeAdClickListener(NativeCustom nativeCustom, Application application) {
        this.nativeAd = nativeCustom;
        this.application = application;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NativeCustom nativeCustom = this.nativeAd;
        Context context = this.application;
        Intrinsics.checkNotNullParameter(nativeCustom, StringDecoder2.decode(-52671330481660L));
        Intrinsics.checkNotNullParameter(context, StringDecoder2.decode(-52701395252732L));
        PlatformMessage platformMessage = nativeCustom.platformMessage;
        Intrinsics.checkNotNull(platformMessage);
        String link = platformMessage.getLink();
        // A null link skips navigation, but the click is still logged and reported.
        if (link != null) {
            Uri parse = Uri.parse(link);
            Intrinsics.checkNotNullExpressionValue(parse, StringDecoder2.decode(-52740049958396L));
            Intent intent = new Intent(StringDecoder2.decode(-52782999631356L), parse);
            // An intent started from an Application context rather than an Activity needs this
            // added flag.
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
        AdPlatform adPlatform = AdManager.getInstance().platform;
        if (adPlatform != null) {
            // The click log and basic stat need a configured platform; onAdClicked below runs
            // either way.
            adPlatform.saveLog(StringDecoder2.decode(-52898963748348L), StringDecoder2.decode(-52916143617532L), nativeCustom.getPage(), StringDecoder2.decode(-52937618454012L), PlatformName.getName(nativeCustom.getAdsStatus().name), StringDecoder2.decode(-52980568126972L), PlatformType.getName(nativeCustom.getAdsStatus().type), StringDecoder2.decode(-53014927865340L), StringDecoder2.decode(-53066467472892L));
            StatReporter.recordEventBasic(nativeCustom.getActivity(), nativeCustom.getPage(), StringDecoder2.decode(-53092237276668L), PlatformName.getName(nativeCustom.getAdsStatus().name), PlatformType.getName(nativeCustom.getAdsStatus().type), nativeCustom.getAdid());
        }
        AdCallback adCallback = nativeCustom.getRequest().callback;
        if (adCallback != null) {
            nativeCustom.getAdsStatus();
            nativeCustom.getPage();
            nativeCustom.getAdid();
            // The callback gets no arguments; the status, page and id getters above are called but
            // their results are not passed on.
            adCallback.onAdClicked();
        }
    }
}
