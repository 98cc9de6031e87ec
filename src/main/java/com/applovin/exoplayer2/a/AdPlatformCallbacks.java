/*
 * Handles three unrelated callbacks through one object, and which one runs depends on which
 * interface method is invoked. onPaidEvent reports a rewarded ad's paid value to the revenue
 * tracker and to statistics. call(Object) takes a map of downloaded media names and builds a
 * custom banner or native-banner view from the cached files. It hands that view to the ad
 * request's callback, and reloads through the banner's loader when building throws. call() replays
 * clicks on the playback screen that the launching intent asks for. Every method reads the same
 * owner object, captured at construction.
 */
package com.applovin.exoplayer2.a;

import android.app.Application;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.banner.BannerCustom;
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.custom.CustomAdMediaView;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedAdmob;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.ads.core.BannerClickListener;
import app.core.AdManager;
import app.core.AdPlatform;
import app.ads3.AdCallback;
import app.ads3.AdRevenueTracker;
import kotlin.jvm.internal.Intrinsics;
import app.stats.StatReporter;
import app.strings2.StringDecoder2;

import java.io.File;
import java.util.Map;

/**
 * One class backs several callback interfaces. The owner field is cast to a different type for
 * each interface, so an owner of the wrong type fails with ClassCastException only when that
 * callback fires. The libraries' own lambdas merged here (the player's listener events, Unity's
 * web-view bridge) are left out with them.
 */
public final class AdPlatformCallbacks implements Action1, OnPaidEventListener, Action0 {
    public final int kind;
    /**
     * Cast to RewardedAdmob in onPaidEvent, to BannerCustom in call(Object) and to PlayActivity in
     * call(); no method checks the type before casting.
     */
    public final Object owner;

    public AdPlatformCallbacks(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Sends the raw AdValue to the revenue tracker first. It then records a statistics event from
     * the owner's activity, page, ad status and ad id, plus the value in whole currency units as a
     * string.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        RewardedAdmob rewardedAdmob = (RewardedAdmob) this.owner;
        Intrinsics.checkNotNullParameter(rewardedAdmob, StringDecoder2.decode(-80726056859132L));
        Intrinsics.checkNotNullParameter(adValue, StringDecoder2.decode(-80756121630204L));
        AdRevenueTracker.trackAdRevenue(adValue);
        // Micros are millionths of the currency unit: 2,500,000 micros becomes 2.5 and is recorded
        // as "2.5", while 0 becomes "0.0".
        double valueMicros = adValue.getValueMicros() / 1000000.0d;
        AdPlatform adPlatform = AdManager.getInstance().platform;
        if (adPlatform != null) {
            adPlatform.isDebug();
        }
        StatReporter.recordEvent(rewardedAdmob.getActivity(), rewardedAdmob.getPage(), StringDecoder2.decode(-80940805223932L), PlatformName.getName(rewardedAdmob.getAdsStatus().name), PlatformType.getName(rewardedAdmob.getAdsStatus().type), rewardedAdmob.getAdid(), String.valueOf(valueMicros));
    }

    /**
     * The map's keys are media names taken from the platform message, and its values are file
     * names inside a cache subdirectory. Any early return below ends the call without a view, a
     * callback or a retry, since only the catch block reloads.
     */
    @Override
    public final void call(Object obj) {
        BannerCustom bannerCustom = (BannerCustom) this.owner;
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(bannerCustom, StringDecoder2.decode(-3962106377724L));
        Intrinsics.checkNotNullParameter(map, StringDecoder2.decode(-3992171148796L));
        // Any exception while building or rendering the view is caught and printed, and until the
        // view is handed on the request moves on to the next network.
        boolean rendered = false;
        try {
            // A destroyed activity ends the call quietly; because no exception is thrown, the
            // catch block's reload does not run.
            if (bannerCustom.getActivity().isDestroyed()) {
                AdPlatform adPlatform = AdManager.getInstance().platform;
                if (adPlatform != null) {
                    adPlatform.isDebug();
                    return;
                }
                return;
            }
            AdPlatform adPlatform2 = AdManager.getInstance().platform;
            // A missing platform or application throws here, inside the try, so the failure leads
            // to destroying this banner and reloading.
            Intrinsics.checkNotNull(adPlatform2);
            Application application = adPlatform2.getApplication();
            Intrinsics.checkNotNull(application);
            // Media files are looked up under this cache subdirectory using the names the map
            // supplies.
            File file = new File(application.getCacheDir(), StringDecoder2.decode(-3270616643068L));
            LayoutInflater from = LayoutInflater.from(application);
            // isBanner picks the banner layout, otherwise the native-banner one; the root is
            // inflated with no parent.
            View inflate = bannerCustom.isBanner() ? from.inflate(R.layout.ads_layout_banner_custom, (ViewGroup) null) : from.inflate(R.layout.ads_layout_native_banner_custom, (ViewGroup) null);
            // frameLayout stays null if the layout lacks view_group_content. Every later use of it
            // is guarded, so adding media and setting the click handler are then skipped rather
            // than failing.
            FrameLayout frameLayout = inflate != null ? (FrameLayout) inflate.findViewById(R.id.view_group_content) : null;
            BannerClickListener bannerClickListener = new BannerClickListener(bannerCustom, application);
            PlatformMessage platformMessage = bannerCustom.platformMessage;
            Intrinsics.checkNotNull(platformMessage);
            // Media type 0 shows an image and 1 a video; any other type leaves the content area
            // empty, yet the view is still handed on.
            if (platformMessage.getMediaType() == 0) {
                ImageView imageView = new ImageView(application);
                if (frameLayout != null) {
                    frameLayout.addView(imageView);
                }
                PlatformMessage platformMessage2 = bannerCustom.platformMessage;
                Intrinsics.checkNotNull(platformMessage2);
                // No cached file for the image, so the call returns without rendering and without
                // a retry.
                if (map.get(platformMessage2.getMediaImage()) == null) {
                    AdPlatform adPlatform3 = AdManager.getInstance().platform;
                    if (adPlatform3 != null) {
                        adPlatform3.isDebug();
                        return;
                    }
                    return;
                }
                RequestManager glideRequests = Glide.with(application);
                PlatformMessage platformMessage3 = bannerCustom.platformMessage;
                Intrinsics.checkNotNull(platformMessage3);
                Object obj2 = map.get(platformMessage3.getMediaImage());
                Intrinsics.checkNotNull(obj2);
                // Glide loads and sets the image asynchronously, so a bad file does not throw
                // here.
                glideRequests.load(new File(file, (String) obj2)).into(imageView);
            } else {
                PlatformMessage platformMessage4 = bannerCustom.platformMessage;
                Intrinsics.checkNotNull(platformMessage4);
                if (platformMessage4.getMediaType() == 1) {
                    PlatformMessage platformMessage5 = bannerCustom.platformMessage;
                    Intrinsics.checkNotNull(platformMessage5);
                    // An empty video name skips the media view, but rendering continues with an
                    // empty content area.
                    if (!TextUtils.isEmpty(platformMessage5.getMediaVideo())) {
                        CustomAdMediaView customAdMediaView = new CustomAdMediaView(application);
                        PlatformMessage platformMessage6 = bannerCustom.platformMessage;
                        Intrinsics.checkNotNull(platformMessage6);
                        if (map.get(platformMessage6.getMediaVideo()) == null) {
                            AdPlatform adPlatform4 = AdManager.getInstance().platform;
                            if (adPlatform4 != null) {
                                adPlatform4.isDebug();
                                return;
                            }
                            return;
                        }
                        PlatformMessage platformMessage7 = bannerCustom.platformMessage;
                        Intrinsics.checkNotNull(platformMessage7);
                        Object obj3 = map.get(platformMessage7.getMediaVideo());
                        Intrinsics.checkNotNull(obj3);
                        customAdMediaView.setMediaSource(new File(file, (String) obj3));
                        if (frameLayout != null) {
                            frameLayout.addView(customAdMediaView);
                        }
                    }
                }
            }
            if (frameLayout != null) {
                frameLayout.setOnClickListener(bannerClickListener);
            }
            AdPlatform adPlatform5 = AdManager.getInstance().platform;
            if (adPlatform5 != null) {
                // The close button is shown only when the platform supplies a listener for it.
                if (adPlatform5.getClickListener(bannerCustom.getActivity()) == null) {
                    View findViewById = inflate != null ? inflate.findViewById(R.id.btn_ads_close) : null;
                    if (findViewById != null) {
                        // Visibility 4 is INVISIBLE, which hides the button but keeps its space in
                        // the layout.
                        findViewById.setVisibility(4);
                    }
                } else {
                    View findViewById2 = inflate != null ? inflate.findViewById(R.id.btn_ads_close) : null;
                    if (findViewById2 != null) {
                        findViewById2.setVisibility(0);
                    }
                    View findViewById3 = inflate != null ? inflate.findViewById(R.id.btn_ads_close) : null;
                    if (findViewById3 != null) {
                        findViewById3.setOnClickListener(adPlatform5.getClickListener(bannerCustom.getActivity()));
                    }
                }
            }
            // Checked again right before the handover: if the banner was destroyed or the activity
            // is now destroyed, no callback is made and no retry follows.
            if (bannerCustom.isDestroy() || bannerCustom.getActivity().isDestroyed()) {
                AdPlatform adPlatform6 = AdManager.getInstance().platform;
                if (adPlatform6 != null) {
                    adPlatform6.isDebug();
                    return;
                }
                return;
            }
            StringDecoder2.decode(-3489659975164L);
            AdPlatform adPlatform7 = AdManager.getInstance().platform;
            if (adPlatform7 != null) {
                adPlatform7.isDebug();
            }
            // The callback receives the inflated root, not the content frame, together with the
            // owner's page.
            AdCallback adCallback = bannerCustom.getRequest().callback;
            if (adCallback != null) {
                bannerCustom.getAdsStatus();
                String page = bannerCustom.getPage();
                bannerCustom.getAdid();
                adCallback.onAdRendered(bannerCustom, inflate, page);
            }
            // Set only after the view is handed on. A failure in the logging or show recording
            // that follows is then only printed, and a banner already in use is not destroyed.
            rendered = true;
            AdPlatform adPlatform8 = AdManager.getInstance().platform;
            if (adPlatform8 != null) {
                adPlatform8.saveLog(StringDecoder2.decode(-3562674419196L), StringDecoder2.decode(-3579854288380L), bannerCustom.getPage(), StringDecoder2.decode(-3601329124860L), PlatformName.getName(bannerCustom.getAdsStatus().name), StringDecoder2.decode(-3644278797820L), PlatformType.getName(bannerCustom.getAdsStatus().type), StringDecoder2.decode(-3678638536188L), StringDecoder2.decode(-3730178143740L));
                StatReporter.recordEventBasic(bannerCustom.getActivity(), bannerCustom.getPage(), StringDecoder2.decode(-3764537882108L), PlatformName.getName(bannerCustom.getAdsStatus().name), PlatformType.getName(bannerCustom.getAdsStatus().type), bannerCustom.getAdid());
            }
            AdCallback adCallback2 = bannerCustom.getRequest().callback;
            if (adCallback2 != null) {
                bannerCustom.getAdsStatus();
                String page2 = bannerCustom.getPage();
                bannerCustom.getAdid();
                adCallback2.onAdDisplayFailed(page2);
            }
            // recordShow registers the show on the request after the callbacks have run.
            bannerCustom.getRequest().recordShow();
            StringDecoder2.decode(-3773127816700L);
            AdPlatform adPlatform9 = AdManager.getInstance().platform;
            if (adPlatform9 != null) {
                adPlatform9.isDebug();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This runs only before the handover: the banner is destroyed and the same request
            // goes back to the loader. A failure in that reload is only printed, so no exception
            // leaves this method.
            if (!rendered) {
                bannerCustom.onDestroy();
                try {
                    bannerCustom.getLoader().loadAd(bannerCustom.getRequest());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Replays actions the launching intent requests. KEY_FAVOUR set to true clicks the favourite
     * button, then KEY_DOWNLOAD_TYPE may click one more button, so both can happen in one call.
     */
    @Override
    public final void call() {
        PlayActivity playActivity = (PlayActivity) this.owner;
        if (playActivity.getIntent().getBooleanExtra("KEY_FAVOUR", false)) {
            playActivity.favouriteButton.performClick();
        }
        // The default of -1 applies when the extra is absent and does nothing. 0 clicks downloaded
        // and 1 clicks buy, while any other value, for example 2, returns without a click.
        int intExtra = playActivity.getIntent().getIntExtra("KEY_DOWNLOAD_TYPE", -1);
        if (intExtra != -1) {
            if (intExtra == 0) {
                playActivity.downloadedButton.performClick();
            } else {
                if (intExtra != 1) {
                    return;
                }
                playActivity.buyButton.performClick();
            }
        }
    }
}
