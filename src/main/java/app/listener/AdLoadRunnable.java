/*
 * Runs a deferred ad load for one of two targets chosen by type: 0 loads a NativeRenlaRix native
 * ad, 1 builds and loads an AdMob banner for a BannerAdmob. For the native ad, an empty ad id goes
 * straight to the loader's own request. Otherwise, when the ad platform is set, privacy
 * preferences are applied and the ad loads at once if AdManager reports it is initialized, or the
 * RenlaRix SDK is initialized first with a RenlaRixInitListener given the ad. For the banner, a
 * statistics API must exist: an empty ad id only logs an event, otherwise a new AdView is set up
 * with paid-event and ad listeners and then loaded.
 */
package app.listener;

import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renlarix.sdk.RenlaRix;
import com.renlarix.sdk.RenlaRixSettings;
import com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences;
import com.mx.evnelia.pro.adplatform.nativead.NativeRenlaRix;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.banner.BannerAdmob;
import com.mx.evnelia.pro.statistics.platform.banner.BannerAdmobListener;
import com.mx.evnelia.pro.statistics.utils.L;

import java.util.Objects;

import app.ui.actions3.EventDispatcher;

import app.core.AdManager;
import app.core.AdPlatform;

import ads.nativead.RenlaRixInitListener;

import app.strings2.StringDecoder2;
import app.strings2.StringTable;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that loads a RenlaRix native ad or an AdMob banner, selected by {@code type}. (Its Unity
 * load-timeout role is left out with the Unity SDK's internals.)
 */
public final class AdLoadRunnable implements Runnable {
    /**
     * Picks the branch in run: 0 expects target to be a NativeRenlaRix, 1 a BannerAdmob, and any
     * other value does nothing.
     */
    public final int type;
    public final Object target;

    public AdLoadRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (type) {
            case 0:
                // The cast throws ClassCastException if the creator paired type 0 with another
                // class.
                NativeRenlaRix nativeRenlaRix = (NativeRenlaRix) target;
                Intrinsics.checkNotNull(nativeRenlaRix, StringDecoder2.decode(-64126008260092L));
                // With an empty ad id the RenlaRix SDK is skipped entirely and the loader's own
                // request is loaded instead.
                if (TextUtils.isEmpty(nativeRenlaRix.getAdid())) {
                    StringDecoder2.decode(-64156073031164L);

                    AdPlatform mAdPlatform = AdManager.getInstance().platform;

                    if (mAdPlatform != null) {
                        mAdPlatform.isDebug();
                    }
                    nativeRenlaRix.getLoader().loadAd(nativeRenlaRix.getRequest());
                } else {
                    // With a non-empty ad id but no platform, nothing happens: there is no load,
                    // no init and no privacy setup.
                    AdPlatform mAdPlatform = AdManager.getInstance().platform;

                    if (mAdPlatform != null) {
                        boolean adDebug = AdManager.getInstance().platform.isAdDebug();
                        // In ad-debug mode the SDK's test mode is turned on and the ad id gets a
                        // prefix; the startsWith check stops repeated runs from adding the prefix
                        // again.
                        if (adDebug) {
                            RenlaRixSettings.setTestMode(true);
                            if (!StringsKt.startsWith(nativeRenlaRix.getAdid(), StringDecoder2.decode(-64289217017340L), false)) {
                                String adId = nativeRenlaRix.getAdid();
                                nativeRenlaRix.setAdid(StringDecoder2.decode(-64314986821116L) + adId);
                            }
                        }
                        // Privacy preferences are set on every run, before both the direct load
                        // and the init path.
                        RenlaRixPrivacyPreferences mPrivacyPreferences = new RenlaRixPrivacyPreferences.Builder()
                                .setSubjectToCoppa(false)
                                .setUsPrivacyConsentString(StringDecoder2.decode(-64340756624892L))
                                .build();
                        RenlaRix.setPrivacyPreferences(mPrivacyPreferences);
                        // AdManager.initialized is a shared static flag; when it is false the ad
                        // is not loaded here but handed to the init listener.
                        if (AdManager.initialized) {
                            nativeRenlaRix.load();
                        } else {
                            String key = null;
                            if (mAdPlatform != null) {
                                key = mAdPlatform.getRenlaRixAppKey();
                            }

                            RenlaRix.init(nativeRenlaRix.getActivity(), key, new RenlaRixInitListener(nativeRenlaRix));
                        }
                    }
                }
                break;
            case 1:
                BannerAdmob mBanner = (BannerAdmob) target;
                Objects.requireNonNull(mBanner);
                // Without a statistics API the banner is neither loaded nor logged.
                if (StatManager.getInstance().getStatisticsApi() != null) {
                    if (StatManager.getInstance().getStatisticsApi().isAdDebug()) {

                        // Debug mode overwrites the banner's ad id with a fixed value from
                        // StringTable, so the empty check below tests that value instead.
                        mBanner.adid = StringTable.lookup(-22084587109246L);

                    }
                    // An empty ad id only logs and passes the banner's request to the loader's
                    // logEvent; no AdView is created.
                    if (TextUtils.isEmpty(mBanner.adid)) {
                        L.log(StringTable.lookup(-22252090833790L));
                        mBanner.loader.logEvent(mBanner.request);
                    } else {

                        // A new AdView is built on every run and replaces the banner's previous
                        // adView reference.
                        mBanner.adView = new AdView(mBanner.loader.getContext());
                        mBanner.adView.setAdUnitId(mBanner.adid);
                        // isBanner true gives the 320x50 BANNER size, false the 300x250
                        // MEDIUM_RECTANGLE.
                        AdSize mAdSize = mBanner.isBanner() ? AdSize.BANNER : AdSize.MEDIUM_RECTANGLE;
                        mBanner.adView.setAdSize(mAdSize);
                        // EventDispatcher with type 1 receives this banner's paid events.
                        mBanner.adView.setOnPaidEventListener(new EventDispatcher(mBanner, 1));

                        mBanner.adView.setAdListener(new BannerAdmobListener(mBanner));


                        // The request is built with no extras.
                        AdRequest.Builder mRequestBuilder = new AdRequest.Builder();
                        AdRequest mAdRequest = mRequestBuilder.build();
                        mBanner.adView.loadAd(mAdRequest);
                    }
                }
                break;
        }

    }
}
