/*
 * Vungle playback callback for a BannerVungle that turns SDK events into reports and ads-callback
 * calls. A click reports an event, calls onAdClicked and schedules a VungleClickTask on the main
 * looper 1.5 seconds later. The first view while the activity is alive sets adViewed, reports it
 * and calls onAdShow; later views only log. The three-argument onAdEnd forwards a close to the
 * callback, and the other events only log.
 */
package com.common.statistics.platform.banner;

import tasks.VungleClickTask;

import reporting.AdEventReporter;

import android.os.Handler;
import android.os.Looper;

import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.L;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import strings.StringDecryptor;

public final class PlayAdListener implements PlayAdCallback {
    public final BannerVungle vungle;

    public PlayAdListener(BannerVungle bannerVungleUtils) {
        this.vungle = bannerVungleUtils;
    }

    @Override
    public final void onAdStart(String id) {
        L.log(StringDecryptor.decrypt(-54184310220813L));
    }

    @Override
    public final void onAdClick(String id) {
        L.log(StringDecryptor.decrypt(-54815670413325L));
        // The event name is a decrypted constant; the platform and type names are looked up from
        // the adsStatus name and type.
        AdEventReporter.report(this.vungle.activity, this.vungle.senseName, StringDecryptor.decrypt(-54892979824653L), PlatformName.getName(this.vungle.adsStatus.name), PlatformType.getName(this.vungle.adsStatus.type), this.vungle.adid);
        if (this.vungle.request.getAdsCallback() != null) {
            this.vungle.request.getAdsCallback().onAdClicked(this.vungle.adsStatus, this.vungle.senseName, this.vungle.adid);
        }
        try {
            // Posting through a Handler on the main looper runs the task on the UI thread whatever
            // thread delivered the click; 1500L is in milliseconds.
            new Handler(Looper.getMainLooper()).postDelayed(new VungleClickTask(this, 0
            ), 1500L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onAdLeftApplication(String id) {
        L.log(StringDecryptor.decrypt(-55021828843533L));
    }

    @Override
    public final void onAdViewed(String id) {
        L.log(StringDecryptor.decrypt(-54570857277453L) + id);
        // Views after the activity is destroyed are dropped, and because adViewed stays false, a
        // later load error can still trigger a retry.
        if (this.vungle.activity.isDestroyed()) {
            L.log(this.vungle.activity.getClass().getName() + StringDecryptor.decrypt(-54661051590669L));
            return;
        }
        // adViewed makes only the first view count, so repeated onAdViewed calls do not report or
        // call onAdShow again.
        if (!this.vungle.adViewed) {
            this.vungle.adViewed = true;
            AdEventReporter.report(this.vungle.activity, this.vungle.senseName, StringDecryptor.decrypt(-54691116361741L), PlatformName.getName(this.vungle.adsStatus.name), PlatformType.getName(this.vungle.adsStatus.type), this.vungle.adid);
            if (this.vungle.request.getAdsCallback() != null) {
                this.vungle.request.getAdsCallback().onAdShow(this.vungle.adsStatus, this.vungle.senseName, this.vungle.adid);
            }
        }
    }

    @Override
    public final void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        L.log(StringDecryptor.decrypt(-54291684403213L) + id + StringDecryptor.decrypt(-54446303225869L) + completed + StringDecryptor.decrypt(-54502137800717L) + isCTAClicked);
        if (this.vungle.request.getAdsCallback() != null) {
            // Only this overload calls onAdClose; the single-argument onAdEnd just logs.
            this.vungle.request.getAdsCallback().onAdClose(this.vungle, this.vungle.adsStatus, this.vungle.senseName, this.vungle.adid);
        }
    }

    @Override
    public final void onAdEnd(String id) {
        L.log(StringDecryptor.decrypt(-54699706296333L) + id);
    }

    @Override
    public final void onAdRewarded(String id) {
        L.log(StringDecryptor.decrypt(-54901569759245L));
    }

    @Override
    public final void onError(String id, VungleException error) {
        // Playback errors are only logged; unlike load errors they start no retry and do not
        // destroy the adapter.
        error.printStackTrace();
        L.log(StringDecryptor.decrypt(-55331066488845L) + error.getLocalizedMessage());
    }

    @Override
    public final void creativeId(String id) {
        L.log(StringDecryptor.decrypt(-55172152698893L) + id);
    }
}
