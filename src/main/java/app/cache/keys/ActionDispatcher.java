/*
 * Dispatches one of several callbacks on a stored target, casting that target to whatever type the
 * callback expects. As an Action0, kind 3 handles a completed payment on SubscribeVideoActivity,
 * and every other kind refreshes prices on SubscribeVideoSVipActivity. As an OnPaidEventListener
 * the target must be a NativeAdmob, and as an RxJava Function it must be a RingRepository. Only
 * call() reads kind, and a target of the wrong type fails with ClassCastException at the cast.
 */
package app.cache.keys;

import android.content.Intent;
import com.mx.evnelia.pro.statistics.utils.AppConfig;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.nativead.NativeAdmob;
import com.mx.evnelia.pro.repository.beans.ResponseLogicCate;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoSVipActivity;

import app.ads3.AdRevenueTracker;
import app.analytics.EventTracker;
import io.reactivex.rxjava3.functions.Function;
import app.core.AdManager;
import app.core.AdPlatform;
import kotlin.jvm.internal.Intrinsics;
import app.repository.appinfo.RingRepository;
import app.stats.StatReporter;
import app.strings2.StringDecoder2;
import app.subscribe.pager.BaseSubscribeFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ActionDispatcher
        implements OnPaidEventListener, Function, Action0 {
    /**
     * Selects the branch taken by call(); onPaidEvent and apply ignore it.
     */
    public final int kind;
    /**
     * The receiver for whichever callback fires, cast on each call; only onPaidEvent null-checks
     * it.
     */
    public final Object target;

    @Override
    public final void call() {
        switch (this.kind) {
            case 3:
                SubscribeVideoActivity subscribeVideoActivity = (SubscribeVideoActivity) ((SubscribeVideoActivity) target);
                int zero = SubscribeVideoActivity.ZERO;
                // Nothing happens if the activity is already destroyed or App.isMember() reports
                // no membership, so the toast and navigation run only once the purchase has
                // registered.
                if (subscribeVideoActivity.isDestroyed() || !App.isMember()) {
                    return;
                }
                // When logEventAndGetDays returns more than 7, the event is sent with the fixed
                // value "8". Otherwise it sends AppConfig.getDaysSinceFirstLaunch() as a string,
                // so a result of 3 is sent as "3".
                if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), subscribeVideoActivity.pageKey, "_PAYOK") > 7) {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                } else {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                }
                // Member state is refreshed before the toast, the start of MainActivity and
                // finish().
                App.helper.getApp().refreshMemberState();
                subscribeVideoActivity.showToast(subscribeVideoActivity.getResources().getString(R.string.subscribe_paid));
                // Navigation failures are only printed, and finish() below still runs, so the
                // subscribe page closes either way.
                try {
                    Intent intent = new Intent(subscribeVideoActivity, MainActivity.class);
                    intent.setFlags(603979776);
                    subscribeVideoActivity.startActivity(intent);
                    subscribeVideoActivity.overridePendingTransition(com.mx.evnelia.pro.R.anim.close_page_enter, com.mx.evnelia.pro.R.anim.close_page_exit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscribeVideoActivity.finish();
                return;
            default:
                // Every kind other than 3 lands here, so the target must be a
                // SubscribeVideoSVipActivity.
                SubscribeVideoSVipActivity subscribeVideoSVipActivity = (SubscribeVideoSVipActivity) ((SubscribeVideoSVipActivity) target);
                int noFlag = SubscribeVideoSVipActivity.NO_FLAG;
                if (subscribeVideoSVipActivity.isDestroyed()) {
                    return;
                }
                // Each fragment re-reads its prices, and the cast assumes fragments is an
                // ArrayList.
                Iterator<BaseSubscribeFragment> it = ((ArrayList<BaseSubscribeFragment>) subscribeVideoSVipActivity.fragments).iterator();
                while (it.hasNext()) {
                    it.next().refreshPrices();
                }
                return;
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        NativeAdmob nativeAdmob = (NativeAdmob) target;
        // These null checks run on the listener target and the ad value, and a null throws before
        // any revenue is tracked.
        Intrinsics.checkNotNullParameter(nativeAdmob, StringDecoder2.decode(-50231789057532L));
        Intrinsics.checkNotNullParameter(adValue, StringDecoder2.decode(-50261853828604L));
        AdRevenueTracker.trackAdRevenue(adValue);
        // Micros are converted to currency units, so 1,500,000 micros becomes 1.5.
        double valueMicros = ((double) adValue.getValueMicros()) / 1000000.0d;
        new StringBuilder().append(StringDecoder2.decode(-50274738730492L)).append(valueMicros).append(StringDecoder2.decode(-50373522978300L)).append(adValue.getCurrencyCode());
        AdPlatform adPlatform = AdManager.getInstance().platform;
        if (!(adPlatform == null || adPlatform == null)) {
            adPlatform.isDebug();
        }
        // The converted value is reported as a string along with the ad's activity, page and ad
        // id. The platform name and type are resolved from its ads status.
        StatReporter.recordEvent(nativeAdmob.getActivity(), nativeAdmob.getPage(), StringDecoder2.decode(-50446537422332L), PlatformName.getName(nativeAdmob.getAdsStatus().name), PlatformType.getName(nativeAdmob.getAdsStatus().type), nativeAdmob.getAdid(), String.valueOf(valueMicros));
    }

    @Override
    public final Object apply(Object obj) {
        // Passes the emitted category response to the repository's static cache method and returns
        // that result as the stream's next value.
        return RingRepository.cacheCategoryResponse((RingRepository) target, (ResponseLogicCate) ((ResponseLogicCate) ((ResponseLogicCate) obj)));
    }

    /**
     * The object comes first and the kind second, the reverse of the field order.
     */
    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
