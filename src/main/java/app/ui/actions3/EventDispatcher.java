/*
 * What this callback does depends on which interface method is called and on mode. As an
 * activity-result callback it either runs the player's pending action or logs an
 * overlay-permission grant. As a paid-event listener it records banner ad revenue once per banner.
 * As an Action0 it either shows a toast or opens the ringtone info screen.
 */
package app.ui.actions3;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.ringtone.play.ResetFlagRunnable;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.platform.banner.BannerAdmob;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDialogActivity;
import com.mx.evnelia.pro.uiutils.Base10Activity;


import java.util.Objects;

import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import app.stats.AdQuotaManager;
import app.stats.StatReporter;
import app.strings2.StringDecoder;
import app.strings2.StringTable;
import app.ads4.UsageTracker;

/**
 * One object serves three callback interfaces, and target must suit the method in use.
 * onActivityResult expects PlayActivity for mode 0 and AlarmListActivity otherwise, onPaidEvent
 * expects BannerAdmob, and call expects a Context.
 */
public final class EventDispatcher implements ActivityResultCallback, OnPaidEventListener, Action0 {
    // Selects which activity result action this callback performs.
    public final int mode;
    /**
     * The activity, banner or context that the invoked method casts to; mode matters only in
     * onActivityResult.
     */
    public final Object target;


    public EventDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                PlayActivity playActivity = (PlayActivity) this.target;
                Void result = (Void) obj;
                // Only the first pending action runs, and only when it is set; the same array is
                // passed to the player's permission sheet.
                Action0[] actions = playActivity.pendingActions;
                if (actions[0] != null) {
                    actions[0].call();
                }
                // A ResetFlagRunnable is posted to the main thread 5000 ms later, whether or not
                // an action ran.
                App.postOnMainDelayed(new ResetFlagRunnable(), 5000L);
                return;
            default:
                AlarmListActivity alarmListActivity = (AlarmListActivity) this.target;
                Integer num = (Integer) obj;
                int i = AlarmListActivity.defaultState;
                Intrinsics.checkNotNullParameter(alarmListActivity, "this$0");
                // The activity result is ignored and the overlay permission is checked directly.
                // Pro and non-pro users get different event names, and nothing happens if
                // permission is missing.
                if (Settings.canDrawOverlays(alarmListActivity)) {
                    EventTracker.logEvent(UserManager.getInstance().isProUser() ? "S_OVERLAY_OK" : "S_OVERLAY_OK_NATURE");
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        BannerAdmob bannerAdmob = (BannerAdmob) this.target;
        Objects.requireNonNull(bannerAdmob);
        StatManager.getInstance().getStatisticsApi().onAdRevenueCall(adValue);
        // Micros become currency units by dividing by one million; for example, 1,250,000 micros
        // gives 1.25.
        double valueMicros = ((double) adValue.getValueMicros()) / 1000000.0d;
        L.log(StringTable.lookup(-22359465016190L) + valueMicros);
        // For a destroyed activity only a log line is written, and no show is counted.
        if (bannerAdmob.activity.isDestroyed()) {
            L.log(bannerAdmob.activity.getClass().getName() + StringTable.lookup(-22496903969662L));
        } else if (!bannerAdmob.loaded2) {
            bannerAdmob.loaded2 = true;
            AdQuotaManager.incrementShowCount();
            // The converted amount is sent as a string, together with the ad's platform name,
            // platform type and ad id.
            StatReporter.recordEvent(bannerAdmob.activity, bannerAdmob.senseName, StringTable.lookup(-22526968740734L), PlatformName.getName(bannerAdmob.adsStatus.name), PlatformType.getName(bannerAdmob.adsStatus.type), bannerAdmob.adid, String.valueOf(valueMicros));
            // The log callback is optional and hears about the show only when one is set.
            if (bannerAdmob.request.getLogCallback() != null) {
                bannerAdmob.request.getLogCallback().onAdShow(bannerAdmob.adsStatus, bannerAdmob.senseName, bannerAdmob.adid);
            }
        }
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        Context context = (Context) this.target;
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(6201124585811057325L));
        UsageTracker usageTracker = UsageTracker.INSTANCE;
        // When shouldShowSense returns true, only a toast appears and the info screen is not
        // opened.
        if (UsageTracker.shouldShowSense(StringDecoder.decode(6201124547156351661L))) {
            Base10Activity.helper.showToast(context, StringDecoder.decode(6201124517091580589L));
            return;
        }
        Intent intent = new Intent(context, RingtoneInfoDialogActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started from a context that is not an activity.
        intent.setFlags(268435456);
        Base10Activity.helper.startActivity(context, intent);
    }
}
