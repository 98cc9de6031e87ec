/*
 * Receives Mintegral banner events for one BannerMintegral and turns them into log entries, stat
 * events and LogCallback calls. A successful load reattaches bannerView to its live parent or
 * wraps it in a fixed-size LinearLayout for the callback. A failed load releases the owner and
 * reloads through the loader unless an impression was already recorded. Impressions are reported
 * once per owner, guarded by owner.shown.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.renlarix.sdk.BannerCustomLoadRunnable;
import com.mx.evnelia.pro.statistics.api.LogCallback;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class BannerMintegralAdListener implements BannerAdListener {
    public final BannerMintegral owner;

    public BannerMintegralAdListener(BannerMintegral owner) {
        this.owner = owner;
    }


    @Override
    public final void onLoadSuccessed(MBridgeIds ids) {
        L.log(StringTable.lookup(-28840570665854L));
        // A destroyed activity or owner gets the view released, and no layout is built.
        if (owner.activity.isDestroyed() || owner.destroyed) {
            owner.onDestroy();
            L.log(StringTable.lookup(-28939354913662L));
            return;
        }
        ViewGroup container = null;
        // The view is detached first, since it can belong to only one parent. Only a parent still
        // attached to a window gets it back; otherwise it goes into a new 320x50 dp banner or
        // 300x250 dp wrapper passed to the callback.
        if (owner.bannerView.getParent() != null) {
            container = (ViewGroup) owner.bannerView.getParent();
            container.removeView(owner.bannerView);
        }
        if (container != null && container.isAttachedToWindow()) {
            container.addView(owner.bannerView);
        } else {
            int banner_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, owner.isBanner() ? (float) 320 : 300, owner.activity.getResources().getDisplayMetrics());
            int banner_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, owner.isBanner() ? (float) 50 : 250, owner.activity.getResources().getDisplayMetrics());
            LinearLayout linearLayout = new LinearLayout(owner.loader.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(banner_width, banner_height));
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.addView(owner.bannerView);
            linearLayout.setTag(owner.bannerView);
            if (owner.request.getLogCallback() != null) {
                LogCallback callback = owner.request.getLogCallback();
                callback.onAdLoadWithAdid(owner, linearLayout, owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }

    @Override
    public final void onLoadFailed(MBridgeIds ids, String s) {
        L.log(StringTable.lookup( -28728901516158L) + s);
        // owner.onDestroy releases bannerView before the retry, and the retry goes through the
        // loader, not this view.
        owner.onDestroy();
        if (!owner.shown) {
            try {
                owner.loader.loadAd(owner.request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onLogImpression(MBridgeIds ids) {
        L.log(StringTable.lookup( -29025254259582L));
        if (owner.activity.isDestroyed()) {
            L.log(owner.activity.getClass().getName() + StringTable.lookup( -29124038507390L));
            return;
        }
        // The shown flag lets only the first impression record a stat event and call onAdShow;
        // later impressions are only logged.
        if (!owner.shown) {
            owner.shown = true;
            StatReporter.recordEventBasic(owner.activity, owner.senseName, StringTable.lookup( -29154103278462L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);
            if (owner.request.getLogCallback() != null) {
                LogCallback callback = owner.request.getLogCallback();
                callback.onAdShow(owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }

    @Override
    public final void onClick(MBridgeIds ids) {
        L.log(StringTable.lookup( -29162693213054L));
        StatReporter.recordEventBasic(owner.activity, owner.senseName, StringTable.lookup( -29252887526270L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);
        if (owner.request.getLogCallback() != null) {
            LogCallback callback = owner.request.getLogCallback();
            callback.onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
        }
        try {
            // 300 * 5 schedules a BannerCustomLoadRunnable, holding this listener and 2, to run
            // 1500 ms later on the main thread. A failure to post is printed and ignored.
            new Handler(Looper.getMainLooper()).postDelayed(new BannerCustomLoadRunnable(this, 2), 300 * 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void closeFullScreen(MBridgeIds ids) {
        L.log(StringTable.lookup( -29527765433214L));
    }


    @Override
    public final void onCloseBanner(MBridgeIds ids) {
        L.log(StringTable.lookup( -29673794321278L));
        // Close events go straight to the callback without the destroyed-activity check that
        // impressions use.
        if (owner.request.getLogCallback() != null) {
            LogCallback callback = owner.request.getLogCallback();
            callback.onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onLeaveApp(MBridgeIds ids) {
        L.log(StringTable.lookup( -29261477460862L));
    }

    @Override
    public final void showFullScreen(MBridgeIds ids) {
        L.log(StringTable.lookup( -29386031512446L));
    }
}
