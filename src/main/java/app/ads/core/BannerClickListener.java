/*
 * Handles a click on a custom banner. It opens the banner's link through an implicit intent, logs
 * the click through the ad platform and a statistics reporter, and then notifies the request's
 * callback. The banner and the application are fixed at construction, and the application context
 * is used to start the activity.
 */
package app.ads.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mx.evnelia.pro.adplatform.banner.BannerCustom;
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;

import app.ads3.AdCallback;
import app.core.AdManager;
import app.core.AdPlatform;
import kotlin.jvm.internal.Intrinsics;
import app.stats.StatReporter;
import app.strings2.StringDecoder2;

public final class BannerClickListener implements View.OnClickListener {

    public final BannerCustom banner;
    public final Application application;

    @Override
    public final void onClick(View view) {
        BannerCustom custom = banner;
        Context context = application;
        Intrinsics.checkNotNullParameter(custom, StringDecoder2.decode(-4322883630588L));
        Intrinsics.checkNotNullParameter(context, StringDecoder2.decode(-4352948401660L));

        Uri uri;
        PlatformMessage message = custom.platformMessage;
        Intrinsics.checkNotNull(message);

        // With a null link nothing is opened, but the logging and the callback still run.
        String link = message.getLink();
        if (link != null) {
            uri = Uri.parse(link);
            Intrinsics.checkNotNullExpressionValue(uri, StringDecoder2.decode(-4391603107324L));

            Intent intent = new Intent(StringDecoder2.decode(-4434552780284L), uri);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the activity is started
            // from an application context rather than from an activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
        // Both log calls run only when AdManager has a platform set; with none, the click is not
        // recorded by either.
        AdPlatform platform = AdManager.getInstance().platform;
        if (platform != null) {
            platform.saveLog(StringDecoder2.decode(-4550516897276L), StringDecoder2.decode(-4567696766460L), custom.getPage(), StringDecoder2.decode(-4589171602940L), PlatformName.getName(custom.getAdsStatus().name), StringDecoder2.decode(-4632121275900L), PlatformType.getName(custom.getAdsStatus().type), StringDecoder2.decode(-4666481014268L), StringDecoder2.decode(-4718020621820L));
            StatReporter.recordEventBasic(
                    custom.getActivity(),
                    custom.getPage(),
                    StringDecoder2.decode(-4743790425596L),
                    PlatformName.getName(custom.getAdsStatus().name),
                    PlatformType.getName(custom.getAdsStatus().type),
                    custom.getAdid()
            );
        }
        // The callback is optional on the request; when present, it gets onAdClicked after the
        // link is launched and the logs are written.
        AdCallback callback = custom.getRequest().callback;
        if (callback != null) {
            custom.getAdsStatus();
            custom.getPage();
            custom.getAdid();
            callback.onAdClicked();
        }

    }

    public BannerClickListener(BannerCustom banner, Application application) {
        this.banner = banner;
        this.application = application;
    }
}
