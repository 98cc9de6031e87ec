/*
 * Receives MAX ad view events for one BannerMax and turns them into log entries and LogCallback
 * calls. On load it records an overall entry and a load-time bucket, then either puts the ad view
 * back into its live parent or wraps it in a fixed-size LinearLayout handed to the callback. On
 * failure it destroys the view and asks the owner's loader to load the request again unless the
 * owner is marked shown. All state lives on the owner, so owner.adView must still be set when
 * onAdLoaded runs.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.mx.evnelia.pro.statistics.api.LogCallback;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class BannerMaxAdListener implements MaxAdViewAdListener {
    /**
     * The BannerMax whose adView, timing, request and callback this listener reads and clears.
     */
    public final BannerMax owner;

    public BannerMaxAdListener(BannerMax owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Display failures are only logged; nothing is destroyed or retried here.
        L.log(StringTable.lookup(-28028821846910L) + error.getMessage());
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        L.log(StringTable.lookup( -26143331203966L));
        long loadEndTime = System.currentTimeMillis();
        // load duration in whole seconds, logged into buckets below
        long delTime = (loadEndTime - owner.loadStartTime) / 1000;
        // Each branch saves one overall load entry, then exactly one bucket entry, with separate
        // keys for banners and other formats. Example: start 1000 and end 3700 give 2700 / 1000 =
        // 2 after integer division, so the "< 3" branch runs; 9999 ms gives 9 and the "< 10"
        // branch; a negative difference falls into "< 1".
        if (owner.isBanner()) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -26216345647998L), owner.senseName, StringTable.lookup( -26242115451774L));
            if (delTime < 1) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -26302244993918L), owner.senseName, StringTable.lookup( -26328014797694L));
            } else if (delTime < 2) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -26396734274430L), owner.senseName, StringTable.lookup( -26422504078206L));
            } else if (delTime < 3) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -26491223554942L), owner.senseName, StringTable.lookup( -26516993358718L));
            } else if (delTime < 4) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -26585712835454L), owner.senseName, StringTable.lookup( -26611482639230L));
            } else if (delTime < 5) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -26680202115966L), owner.senseName, StringTable.lookup( -26705971919742L));
            } else if (delTime < 10) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -26774691396478L), owner.senseName, StringTable.lookup( -26800461200254L));
            } else {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -26873475644286L), owner.senseName, StringTable.lookup( -26899245448062L));
            }
        } else {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -26980849826686L), owner.senseName, StringTable.lookup( -27006619630462L));
            if (delTime < 1) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -27058159238014L), owner.senseName, StringTable.lookup( -27083929041790L));
            } else if (delTime < 2) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -27144058583934L), owner.senseName, StringTable.lookup( -27169828387710L));
            } else if (delTime < 3) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -27229957929854L), owner.senseName, StringTable.lookup( -27255727733630L));
            } else if (delTime < 4) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -27315857275774L), owner.senseName, StringTable.lookup( -27341627079550L));
            } else if (delTime < 5) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -27401756621694L), owner.senseName, StringTable.lookup( -27427526425470L));
            } else if (delTime < 10) {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -27487655967614L), owner.senseName, StringTable.lookup( -27513425771390L));
            } else {
                StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup( -27577850280830L), owner.senseName, StringTable.lookup( -27603620084606L));
            }
        }
        // The load is logged before this check, so an ad that arrives for a destroyed activity or
        // a destroyed owner is still counted, then released instead of shown.
        if (owner.activity.isDestroyed() || owner.destroyed) {
            owner.onDestroy();
            L.log(StringTable.lookup( -27676634528638L));
            return;
        }
        ViewGroup container = null;
        // A view can have only one parent, so any existing parent gives it up first; adding it
        // elsewhere while still attached would throw.
        if (owner.adView.getParent() != null) {
            container = (ViewGroup) owner.adView.getParent();
            container.removeView(owner.adView);
        }
        // A still-attached parent simply gets the view back, and the callback is not called. A
        // parent that is no longer attached falls through, and the view gets a new wrapper.
        if (container != null && container.isAttachedToWindow()) {
            container.addView(owner.adView);
        } else {
            // Sizes go from dp to pixels: 320x50 dp for a banner, 300x250 dp otherwise. At density
            // 2.0, a banner wrapper is 640x100 px.
            int banner_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, owner.isBanner() ? 320.0F : 300.0F, owner.activity.getResources().getDisplayMetrics());
            int banner_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, owner.isBanner() ? 50.0F : 250.0F, owner.activity.getResources().getDisplayMetrics());
            LinearLayout linearLayout = new LinearLayout(owner.loader.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(banner_width, banner_height));
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.addView(owner.adView);
            // The tag stores the ad view on the wrapper, so it can be reached through getTag.
            linearLayout.setTag(owner.adView);
            // Without a log callback, the wrapper is built but handed to nobody.
            if (owner.request.getLogCallback() != null) {
                LogCallback callback = owner.request.getLogCallback();
                callback.onAdLoadWithAdid(owner, linearLayout, owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, final MaxError error) {
        L.log(StringTable.lookup( -27947217468286L) + error.getMessage());
        // The view is destroyed here, so the same guard in owner.onDestroy sees null and skips it.
        if (owner.adView != null) {
            owner.adView.destroy();
            owner.adView = null;
        }
        owner.onDestroy();
        // The retry happens only when shown is false. Exceptions from the loader are printed and
        // swallowed, so this SDK callback still returns normally.
        if (!owner.shown) {
            try {
                owner.loader.loadAd(owner.request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        L.log(StringTable.lookup( -27865613089662L));
        // The label joins the platform name, a separator from the string table and the MAX network
        // that served the ad.
        StatReporter.recordEventBasic(
                owner.loader.getContext(), owner.senseName, StringTable.lookup( -27930037599102L),
                PlatformName.getName(owner.adsStatus.name) + StringTable.lookup( -27938627533694L) + ad.getNetworkName(),
                PlatformType.getName(owner.adsStatus.type), owner.adid);
        if (owner.request.getLogCallback() != null) {
            LogCallback callback = owner.request.getLogCallback();
            callback.onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        L.log(StringTable.lookup(-27736764070782L));
        // A hide event after the activity is destroyed is logged with the activity class name and
        // not forwarded.
        if (owner.activity.isDestroyed()) {
            L.log(owner.activity.getClass().getName() + StringTable.lookup(-27835548318590L));
            return;
        }
        if (owner.request.getLogCallback() != null) {
            LogCallback callback = owner.request.getLogCallback();
            callback.onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }
}
