/*
 * Wraps a Vungle banner view. load posts a DispatchTask with this object and 3 to the UI thread,
 * and initAndLoadBanner does the work. That method needs the statistics API and an ad id; when the
 * Vungle SDK is not yet initialized, it starts init with the app id from that API and re-enters
 * through triggerLoad on success. Once ready, it builds a BANNER or MREC view and attaches an
 * anonymous listener. The listener reports clicks and one impression, reattaches or wraps the view
 * on load, and reloads through the loader on failure.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import app.background.tasks.DispatchTask;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.LogCallback;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseBannerUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.LogRequest;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.VungleError;

import app.strings2.StringTable;

public class BannerVungle extends BaseBannerUtils {
    public VungleBannerView bannerView;


    public BannerVungle(Activity activity, String src, String adid, LogStatus adsStatus,
                        StatisticsUtil statisticsUtil, LogRequest logRequest) {
        super(activity, src, adid, adsStatus, statisticsUtil, logRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            // finishAd runs before the listener and the field are cleared, so later destroys skip
            // the view and the view no longer holds this object's listener.
            bannerView.finishAd();
            bannerView.setAdListener(null);
            bannerView = null;
        }
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new DispatchTask(this, 3));
    }

    /**
     * Static entry point into the private initAndLoadBanner; the init listener uses it to re-enter
     * after a successful init.
     */
    public static void triggerLoad(BannerVungle vungle) {
        vungle.initAndLoadBanner();
    }

    private void initAndLoadBanner() {
        // With no statistics API, the call returns with nothing loaded and no loader fallback,
        // since the init app id also comes from that API.
        if (StatManager.getInstance().getStatisticsApi() == null) {
            return;
        }
        if (TextUtils.isEmpty(adid)) {
            L.log(StringTable.lookup( -31366011435902L));
            // An empty or null ad id skips the SDK and sends the request straight to the loader.
            loader.loadAd(request);
            return;
        }
        try {
            if (VungleAds.isInitialized()) {
                // isBanner chooses the banner size, otherwise MREC; onAdLoaded sizes its wrapper
                // to 320x50 or 300x250 dp to match.
                VungleAdSize adSize = isBanner() ? VungleAdSize.BANNER : VungleAdSize.MREC;
                bannerView = new VungleBannerView(loader.getContext(), adid, adSize);
                bannerView.setAdListener(new BannerAdListener() {
                    // The flag belongs to this listener instance, so each newly built bannerView
                    // starts with shown false.
                    private boolean shown;

                    @Override
                    public void onAdClicked(@NonNull BaseAd baseAd) {
                        if (request.getLogCallback() != null) {
                            LogCallback callback = request.getLogCallback();
                            callback.onAdClicked(adsStatus, senseName, adid);
                        }
                    }

                    @Override
                    public void onAdEnd(@NonNull BaseAd baseAd) {
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                        // onDestroy finishes and nulls bannerView before the retry; a failure
                        // after an impression is not retried.
                        onDestroy();
                        if (!shown) {
                            try {
                                loader.loadAd(request);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                    }

                    @Override
                    public void onAdImpression(@NonNull BaseAd baseAd) {
                        // Impressions after the activity is gone are dropped; otherwise only the
                        // first one calls onAdShow.
                        if (activity.isDestroyed()) {
                            return;
                        }
                        if (!shown) {
                            shown = true;
                            if (request.getLogCallback() != null) {
                                LogCallback callback = request.getLogCallback();
                                callback.onAdShow(adsStatus, senseName, adid);
                            }
                        }
                    }

                    @Override
                    public void onAdLeftApplication(@NonNull BaseAd baseAd) {
                    }

                    @Override
                    public void onAdLoaded(@NonNull BaseAd baseAd) {
                        // Both the activity and the owner's destroyed flag are checked, since
                        // either can change while the load is in flight.
                        if (activity.isDestroyed() || destroyed) {
                            onDestroy();
                            return;
                        }
                        ViewGroup container = null;
                        // The same reattach rule as the other banners applies. The view is
                        // detached from any parent and put back only into one still attached to a
                        // window. Otherwise it goes into a new dp-sized LinearLayout tagged with
                        // the view and handed to the callback.
                        if (bannerView.getParent() != null) {
                            container = (ViewGroup) bannerView.getParent();
                            container.removeView(bannerView);
                        }
                        if (container != null && container.isAttachedToWindow()) {
                            container.addView(bannerView);
                        } else {
                            int banner_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    isBanner() ? 320 : 300, activity.getResources().getDisplayMetrics());
                            int banner_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    isBanner() ? 50 : 250, activity.getResources().getDisplayMetrics());
                            LinearLayout linearLayout = new LinearLayout(loader.getContext());
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(banner_width, banner_height));
                            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                            linearLayout.addView(bannerView);
                            linearLayout.setTag(bannerView);
                            if (request.getLogCallback() != null) {
                                LogCallback callback = request.getLogCallback();
                                callback.onAdLoadWithAdid(BannerVungle.this, linearLayout, adsStatus, senseName, adid);
                            }
                        }
                    }

                    @Override
                    public void onAdStart(@NonNull BaseAd baseAd) {
                    }
                });
                bannerView.load(null);
            } else {
                // load once the SDK has finished initializing
                InitializationListener initializationListener = new InitializationListener() {

                    @Override
                    public void onSuccess() {
                        triggerLoad(BannerVungle.this);
                    }

                    // If init fails, the request goes on to the fallback loader.
                    @Override
                    public void onError(@NonNull VungleError vungleError) {
                        loader.loadAd(request);
                    }
                };
                String vungleAppId = StatManager.getInstance().getStatisticsApi().getVungleAppId();
                // Init uses the loader's context. Its listener either re-enters through
                // triggerLoad or hands the request to the loader.
                VungleAds.init(loader.getContext(), vungleAppId, initializationListener);
            }
        } catch (Exception e) {
            // Exceptions from view creation, listener setup, load or init are printed and
            // swallowed, leaving nothing loaded and no loader fallback.
            e.printStackTrace();
        }
    }
}
