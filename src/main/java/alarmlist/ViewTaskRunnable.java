package alarmlist;

import android.app.Service;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.common.livelibs.services.TempService;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.renlarix.sdk.AdRendererContainer;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedAdcolony;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationActivity;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.banner.BannerMintegral;
import com.mx.evnelia.pro.statistics.utils.L;
import com.unity3d.services.banners.BannerView;

import java.util.Objects;

import app.misc.util.ToastHelper;

import app.strings2.StringTable;

import app.reflect.NullChecks;

/**
 * Dispatches on kind to six unrelated actions; target must have the type each case casts to, or
 * the cast throws.
 */
public final class ViewTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    @Override
    public final void run() {
        int i = this.kind;
        // The banner size type starts at 4 and changes to 2 only for the non-banner placement.
        int i2 = 4;
        switch (i) {
            case 0:
                Service service = (TempService) target;
                int i3 = TempService.DEFAULT_VALUE;
                service.stopSelf();
                return;
            case 1:
                AdRendererContainer.OooO00o((AdRendererContainer) target);
                return;
            case 2:
                RewardedAdcolony.loadAd((RewardedAdcolony) target);
                return;
            case 3:
                ChargingAnimationActivity chargingAnimationActivity = (ChargingAnimationActivity) target;
                NullChecks.checkNotNullParameter(chargingAnimationActivity, "this$0");
                View view = chargingAnimationActivity.progressBar;
                NullChecks.checkNotNull(view);
                // 4 is View.INVISIBLE: the progress bar is hidden but keeps its space while the
                // failure toast shows.
                view.setVisibility(4);
                ToastHelper.showCustomToast(chargingAnimationActivity, "Download failed", false);
                return;
            case 4:
                BannerMintegral bannerMintegral = (BannerMintegral) target;
                Objects.requireNonNull(bannerMintegral);
                // Without the statistics API nothing is loaded or logged.
                if (StatManager.getInstance().getStatisticsApi() != null) {
                    if (TextUtils.isEmpty(bannerMintegral.adid)) {
                        L.log(StringTable.lookup(-29901427587966L));
                        bannerMintegral.loader.loadAd(bannerMintegral.request);
                    } else {
                        // Any exception while building or loading the view is only printed, and no
                        // failure is passed to the loader.
                        try {
                            bannerMintegral.bannerView = new MBBannerView(bannerMintegral.loader.getContext());
                            StringTable.lookup(-30030276606846L);
                            String placementId;
                            if (bannerMintegral.isBanner()) {
                                placementId = StringTable.lookup(-30060341377918L);
                            } else {
                                i2 = 2;
                                placementId = StringTable.lookup(-30090406148990L);
                            }
                            bannerMintegral.bannerView.init(new BannerSize(i2, 0, 0), placementId, bannerMintegral.adid);
                            bannerMintegral.bannerView.setBannerAdListener(new BannerMintegral.BannerMintegralAdListener(bannerMintegral));
                            // Sizes are converted from dp to pixels, since unit 1 is
                            // COMPLEX_UNIT_DIP: 320x50 for a banner and 300x250 otherwise. At
                            // density 2.0, for example, 320x50 becomes 640x100.
                            int applyDimension = (int) TypedValue.applyDimension(1, bannerMintegral.isBanner() ? 320.0f : 300.0f, bannerMintegral.activity.getResources().getDisplayMetrics());
                            int applyDimension2 = (int) TypedValue.applyDimension(1, bannerMintegral.isBanner() ? 50.0f : 250.0f, bannerMintegral.activity.getResources().getDisplayMetrics());
                            bannerMintegral.bannerView.setLayoutParams(new LinearLayout.LayoutParams(applyDimension, applyDimension2));
                            bannerMintegral.bannerView.load();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            default:
                BannerView.OooO00o((BannerView) target);
                return;
        }
    }

    public ViewTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
