/*
 * Runs deferred ad and UI steps on a single target chosen by kind, so that one class covers
 * several posted tasks. The app-open path checks the shared OpenAdmob.cache, keyed by ad id,
 * before asking AdMob for a new ad. The preview path sets canShow and, when no rewarded ad is
 * ready yet, posts another instance of this class with kind 4 on the activity's handler to close
 * that window later. Because run casts target according to kind, the constructor's target must be
 * of the type that kind expects.
 */
package app.misc.tasks;

import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mx.evnelia.pro.adplatform.open.OpenAdmob;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;

import java.util.Date;
import java.util.LinkedHashMap;

import app.core.AdManager;
import app.core.AdPlatform;

import app.ads.open.AdmobOpenLoadCallback;

import app.ads3.AdCallback;

import app.ad.splash.AdController2;
import app.ad.splash.AppOpenAdUtils;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of the tasks chosen by kind: 0 opens or reuses an app-open ad, 1 handles a reward ad in
 * the preview screen, 4 ends the preview screen's wait for it, and any other value shows the SVIP
 * page's cover after its video download failed. Kind 2 (the other ad layer's InMobi banner,
 * statistics.platform) is left out with that layer.
 */
public final class AdActionRunnable implements Runnable {
    /**
     * Cast in run to OpenAdmob, PreviewActivity or SubscribeVideoQuaroTorActivity depending on
     * kind; a mismatch throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public AdActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OpenAdmob openAdmob = (OpenAdmob) this.target;
                LinkedHashMap linkedHashMap = OpenAdmob.cache;
                Intrinsics.checkNotNullParameter(openAdmob, StringDecoder2.decode(-66226247267836L));
                // With no ad id, nothing can be looked up in the cache or loaded through
                // AppOpenAd, so the request goes to the ad's own loader instead.
                if (TextUtils.isEmpty(openAdmob.getAdid())) {
                    StringDecoder2.decode(-66256312038908L);
                    AdPlatform adPlatform = AdManager.getInstance().platform;
                    if (adPlatform != null) {
                        adPlatform.isDebug();
                    }
                    openAdmob.getLoader().loadAd(openAdmob.getRequest());
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder2.decode(-66355096286716L));
                sb.append(openAdmob.getAdid());
                AdPlatform adPlatform2 = AdManager.getInstance().platform;
                if (adPlatform2 != null) {
                    adPlatform2.isDebug();
                }
                // Reuse a cached ad for this id while it is still fresh, otherwise drop it and load a new one
                OpenAdmob openAdmob2 = (OpenAdmob) OpenAdmob.cache.get(openAdmob.getAdid());
                if (openAdmob2 != null) {
                    // An entry is stale once its age reaches the new request's getMaxCacheTime.
                    // For example, an entry loaded 3,600,000 ms ago with a 3,600,000 ms limit is
                    // dropped. An entry whose admobOpenAd is null is dropped too.
                    if (System.currentTimeMillis() - openAdmob2.getLoadTime() >= openAdmob.getMaxCacheTime() || openAdmob2.admobOpenAd == null) {
                        StringDecoder2.decode(-66548369815036L);
                        AdPlatform adPlatform3 = AdManager.getInstance().platform;
                        if (adPlatform3 != null) {
                            adPlatform3.isDebug();
                        }
                        OpenAdmob.cache.remove(openAdmob.getAdid());
                    } else {
                        // The cached ad takes over the new request's activity, page, loader and
                        // request, so later callbacks refer to the current screen.
                        openAdmob2.setActivity(openAdmob.getActivity());
                        openAdmob2.setPage(openAdmob.getPage());
                        openAdmob2.setLoader(openAdmob.getLoader());
                        openAdmob2.setRequest(openAdmob.getRequest());
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(StringDecoder2.decode(-66432405698044L));
                        sb2.append(new Date(openAdmob2.getLoadTime()));
                        AdPlatform adPlatform4 = AdManager.getInstance().platform;
                        if (adPlatform4 != null) {
                            adPlatform4.isDebug();
                        }
                        AdCallback adCallback = openAdmob.getRequest().callback;
                        if (adCallback != null) {
                            openAdmob.getAdsStatus();
                            String page = openAdmob.getPage();
                            openAdmob.getAdid();
                            // A fresh cached ad is reported as rendered at once with no new load;
                            // without a callback, nothing is notified.
                            adCallback.onAdRendered(openAdmob2, null, page);
                        }
                        return;
                    }
                }
                // Reached when there was no cache entry or a stale one was just removed;
                // AdmobOpenLoadCallback receives the result for this OpenAdmob.
                AppOpenAd.load(openAdmob.getActivity(), openAdmob.getAdid(), new AdRequest.Builder().build(), 1, new AdmobOpenLoadCallback(openAdmob));
                return;
            case 1:
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                previewActivity.getClass();
                System.currentTimeMillis();
                RewardAdMeta rewardAdMeta = previewActivity.rewardAdMeta;
                // Opening canShow here is what kind 4 later undoes.
                rewardAdMeta.canShow = true;
                if (rewardAdMeta.rewardedAd != null) {
                    AdController2.showRewardAd(previewActivity, rewardAdMeta);
                    return;
                } else if (!rewardAdMeta.noAd) {
                    // The delay is the type-1 loading overtime in seconds, turned into
                    // milliseconds, minus 2000 ms and never below 100 ms. An overtime of 5 gives
                    // 3000 ms; an overtime of 2 gives 0, which is raised to 100 ms.
                    previewActivity.handler.postDelayed(new AdActionRunnable(previewActivity, 4), Math.max(100L, (AppOpenAdUtils.getLoadingOverTime(1) * 1000L) - 2000L));
                    return;
                } else {
                    return;
                }
            case 4:
                // The wait ran out: a rewarded ad that loads later is no longer shown.
                ((PreviewActivity) this.target).rewardAdMeta.canShow = false;
                return;
            default:
                SubscribeVideoQuaroTorActivity activity = (SubscribeVideoQuaroTorActivity) this.target;
                // A destroyed activity is left untouched.
                if (!activity.isDestroyed()) {
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE: the cover shows while the video
                    // view is hidden but keeps its layout space.
                    activity.coverLayout.setVisibility(0);
                    activity.videoView.setVisibility(4);
                    return;
                }
                return;
        }
    }
}
