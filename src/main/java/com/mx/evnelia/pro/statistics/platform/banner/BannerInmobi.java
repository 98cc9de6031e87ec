/*
 * Loads an InMobi banner for a placement, initializing the InMobi SDK on first use. load posts an
 * AdActionRunnable to the UI thread; the request logic is in the private requestBannerAd, reached
 * through invokeRequestAd. If the SDK is not initialized, it is initialized with a consent JSON
 * object and requestBannerAd runs again on success. Every failure path passes the same LogRequest
 * to the inherited loader. A timeout runs from just before load until a load callback, a thrown
 * exception or onDestroy cancels it.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.platform.base.BaseBannerUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import java.util.Map;

import app.stats.AdQuotaManager;
import app.stats.StatReporter;

import app.misc.tasks.AdActionRunnable;

import app.strings2.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerInmobi extends BaseBannerUtils {
    /**
     * Set only once the SDK is initialized and the ad id parses. onDestroy nulls it after
     * destroying it.
     */
    public InMobiBanner inMobiBanner;

    public BannerInmobi(Activity activity, String senseName, String adid, LogStatus logStatus, StatisticsUtil logApi, LogRequest request) {
        super(activity, senseName, adid, logStatus, logApi, request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inMobiBanner != null) {
            inMobiBanner.destroy();
            inMobiBanner = null;
        }
        // The timeout is canceled even when no banner was created, so a destroy during SDK
        // initialization also stops it.
        cancelTimeout();
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new AdActionRunnable(this,2));
    }

    private void requestBannerAd() {
        // Without a statistics API there is no InMobi app id, so the method returns without
        // falling back.
        if (StatManager.getInstance().getStatisticsApi() == null) return;
        // An empty or null ad id goes straight to the fallback loader without touching the SDK.
        if (TextUtils.isEmpty(adid)) {
            L.log(StringTable.lookup(-24429639252862L));
            loader.loadAd(request);
            return;
        }
        try {
            if (InMobiSdk.isSDKInitialized()) {
                // A non-numeric ad id throws NumberFormatException here; the outer catch then
                // hands the request on to the fallback loader.
                inMobiBanner = new InMobiBanner(loader.getContext(), Long.parseLong(adid));
                inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
                inMobiBanner.setListener(new BannerAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(@NonNull InMobiBanner inMobiBanner, @NonNull AdMetaInfo info) {
                        L.log(StringTable.lookup(-24791416505726L));
                        // The timeout is canceled before the view is delivered, so a slow success
                        // is not also treated as a timeout.
                        cancelTimeout();
                        callLoadSuccessWithView(inMobiBanner);
                    }

                    @Override
                    public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus status) {
                        L.log(StringTable.lookup(-24812891342206L));
                        // The fallback starts before the timeout is canceled; both load callbacks
                        // stop the timer.
                        loader.loadAd(request);
                        cancelTimeout();
                    }

                    @Override
                    public void onAdClicked(@NonNull InMobiBanner inMobiBanner, @Nullable Map<Object, Object> map) {
                        L.log(StringTable.lookup(-25018049775422L));
                        // A click counts toward the quota, then records a stat event, then
                        // notifies the log callback.
                        AdQuotaManager.incrementRequestCount();
                        StatReporter.recordEventBasic(activity, senseName, StringTable.lookup(-25078179317566L), PlatformName.getName(adsStatus.name), PlatformType.getName(adsStatus.type), adid);
                        if (request.getLogCallback() != null) {
                            request.getLogCallback().onAdClicked(BannerInmobi.this.adsStatus, senseName, adid);
                        }
                    }

                    @Override
                    public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
                        L.log(StringTable.lookup(-25260937397438L));
                    }

                    @Override
                    public void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
                        L.log(StringTable.lookup(-25171932075326L));
                    }
                });
                // Sizes are converted from dp to pixels and truncated by the int cast. A banner is
                // 320x50 dp and anything else is 300x250 dp; at density 2.0 a banner is 640x100
                // px.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isBanner() ? 320 : 300, activity.getResources().getDisplayMetrics());
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isBanner() ? 50 : 250, activity.getResources().getDisplayMetrics());
                inMobiBanner.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                // Arming the timer just before load covers a load that never calls either listener
                // method.
                startTimeout();
                inMobiBanner.load();
            } else {
                // A JSONException is printed, and initialization proceeds with whatever keys were
                // already put.
                JSONObject gdprObject = new JSONObject();
                try {
                    gdprObject.put(StringTable.lookup(-24545603369854L), false);
                    gdprObject.put(StringTable.lookup(-24644387617662L), StringTable.lookup(-24665862454142L));
                    gdprObject.put(StringTable.lookup(-24674452388734L), StringTable.lookup(-24730286963582L));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                InMobiSdk.init(loader.getContext(), StatManager.getInstance().getStatisticsApi().getInmobiAppId(), gdprObject, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        // A non-null error sends the request to the fallback loader. Otherwise
                        // requestBannerAd is re-entered so the banner is built now that
                        // initialization reported no error.
                        if (error != null) {  /*SDK initialization failed*/
                            L.log(StringTable.lookup(-24993131991742L));
                            loader.loadAd(request);
                        } else {
                            /*SDK init success*/
                            L.log(StringTable.lookup(-24837661145982L));
                            requestBannerAd();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception in either branch, such as a bad ad id or a view setup failure, stops
            // the timer and falls back.
            e.printStackTrace();
            cancelTimeout();
            loader.loadAd(request);
        }
    }

    /**
     * Static bridge that lets code outside the class start the private request for a given
     * instance.
     */
    public static void invokeRequestAd(BannerInmobi that){
        that.requestBannerAd();
    }
}
