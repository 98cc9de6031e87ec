/*
 * Runs one of two actions on the target, chosen by the integer given to the constructor. Type 1
 * treats the target as a BannerIronSource and either hands its request to its own loader or drives
 * IronSource directly: it sets the user id, initializes banners, creates a layout, attaches banner
 * and impression listeners, then loads it. Any other type treats the target as a
 * NotificationManager and deletes the foreground notifier's channel.
 */
package app.background.tasks;

import app.keepalive.ForegroundNotifier;

import android.app.Activity;
import android.app.NotificationManager;
import android.text.TextUtils;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.mx.evnelia.pro.adplatform.banner.BannerIronSource;

import ads.banner.callback.IronSourceImpressionListener;
import ads.banner.callback.IronSourceBannerListener;

import app.strings2.StringDecoder2;

import app.core.AdManager;
import app.core.AdPlatform;

/**
 * Runs one of several actions on {@code target}, chosen by {@code taskType}.
 */
public final class BannerTask implements Runnable {
    public final int taskType;
    public final Object target;

    public BannerTask(Object object, int n) {
        this.taskType = n;
        this.target = object;
    }

    @Override
    public final void run() {
        // The SDK's own lambda merged here (the bidding SDK's FullScreenAd) is left out: no such
        // SDK is built (README).
        switch (this.taskType) {
            case 1: {
                BannerIronSource source = (BannerIronSource)this.target;
                // TextUtils.isEmpty counts null as empty, so a missing ad id also takes the loader
                // path.
                if (TextUtils.isEmpty(source.getAdid())) {
                    StringDecoder2.decode(-8278548510204L);
                    AdPlatform platform = AdManager.getInstance().platform;
                    if (platform != null) {
                        platform.isDebug();
                    }
                    source.getLoader().loadAd(source.getRequest());
                } else {
                    IronSource.setUserId(IronSource.getAdvertiserId(source.getActivity()));
                    AdPlatform platform = AdManager.getInstance().platform;
                    if (platform != null) {
                        Activity activity = source.getActivity();
                        platform.getIronSourceAppKey();
                        // The SDK is initialized only when a platform is configured, but the
                        // banner is still created and loaded below either way.
                        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
                    }
                    // isBanner true picks the standard banner size; false picks the rectangle
                    // size.
                    IronSourceBannerLayout layout = IronSource.createBanner(source.getActivity(),
                            source.isBanner() ? ISBannerSize.BANNER : ISBannerSize.RECTANGLE);
                    source.ironSourceBanner = layout;
                    if (layout != null) {
                        layout.setBannerListener(new IronSourceBannerListener(source));
                    }
                    // The listener is kept on the source as well as registered with IronSource.
                    source.impressionDataListener = new IronSourceImpressionListener(source);
                    IronSource.addImpressionDataListener(source.impressionDataListener);
                    IronSource.loadBanner(source.ironSourceBanner, source.getAdid());
                }
                return;
            }
            // Case 0 has no body and leaves the switch, as every value other than 1 does, reaching
            // the channel deletion.
            case 0: 
        }
        // The cast is outside the try, so a target of another type throws here.
        NotificationManager notificationManager = (NotificationManager)this.target;
        try {
            notificationManager.deleteNotificationChannel(ForegroundNotifier.channelId);
        }
        catch (Exception exception) {}
    }
}
