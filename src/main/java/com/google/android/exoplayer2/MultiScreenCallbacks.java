/*
 * Delivers callbacks from RxJava, the Activity Result API, Action0 callers and Google Mobile Ads
 * paid events to app screens through one class, casting target to whatever type the called method
 * and kind require. accept handles a load error on a RingtonesFragment, call and onActivityResult
 * switch on kind, and onPaidEvent reports native-ad revenue for a NativeAdmob. A target that does
 * not match the method and kind fails at the cast with ClassCastException.
 */
package com.google.android.exoplayer2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.ResetFlagRunnable;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RingtonesFragment;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.platform.nativead.NativeAdmob;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.dialog.PermissionRequest2Dialog;

import java.util.Objects;

import app.analytics.EventTracker;
import app.databinding.SettingsBinding;
import io.reactivex.rxjava3.functions.Consumer;
import app.pricing.PlanPriceHelper;
import app.stats.AdQuotaManager;
import app.stats.StatReporter;
import app.strings2.StringTable;

/** Shared callback; {@link #kind} selects which behaviour a call runs. */
public final class MultiScreenCallbacks implements Consumer, ActivityResultCallback, Action0, OnPaidEventListener {
    /**
     * The target's required type depends on which interface method is called and, for call and
     * onActivityResult, on kind.
     */
    public final Object target;
    /**
     * Kinds without a case fall to each switch's default, where call treats target as an Action0
     * and onActivityResult treats it as a PermissionRequest2Dialog; accept and onPaidEvent never
     * read kind.
     */
    public final int kind;

    public MultiScreenCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object e) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the error arrives, and then neither the stack trace nor the flag reset runs; the Intent
        // is kept on fragment.intent.
        RingtonesFragment fragment = (RingtonesFragment) target;
        Throwable throwable = (Throwable) e;
        // The network broadcast is sent and the loading flag cleared.
        fragment.intent = new Intent("com.mx.evnelia.pro.NETWORK_BROADCAST");
        fragment.requireActivity().sendBroadcast(fragment.intent);
        throwable.printStackTrace();
        fragment.loadingStarted = false;
    }

    @Override
    public void call() {
        // Default covers every kind other than 2 and 4 and skips a null target.
        switch (kind) {
            default: {
                Action0 callback = (Action0) target;
                if (callback != null) callback.call();
                break;
            }
            case 2: {
                ChargingAnimationPreviewActivity activity = (ChargingAnimationPreviewActivity) target;
                activity.applyChargingAnimation();
                break;
            }
            case 4: {
                CategoryContentActivity activity2 = (CategoryContentActivity) target;
                // The label is only written while the activity is alive; the category id becomes a
                // string key, e.g. 7 becomes "7", and is looked up under "priceByCategoryId"
                // before the result becomes the title.
                if (!activity2.isDestroyed()) {
                    SettingsBinding categoryContentBinding = activity2.binding;
                    TextView textView = categoryContentBinding.labelTitle;
                    String categoryId = String.valueOf(activity2.categoryId);
                    textView.setText(new PlanPriceHelper().getPlanPrice("priceByCategoryId", categoryId, false));
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 1: {
                MainActivity activity = (MainActivity) target;
                // Only slot 0 of the holder is read, and only when the result arrives, so whatever
                // MainActivity stored there last runs; an empty slot is skipped, and
                // ResetFlagRunnable is posted 5000 ms later either way.
                Action0[] exitCallbackHolder = activity.exitCallbackHolder;
                if (exitCallbackHolder[0] != null) {
                    exitCallbackHolder[0].call();
                }
                App.postOnMainDelayed(new ResetFlagRunnable(), 5000L);
                break;
            }
            default: {
                PermissionRequest2Dialog dialog = (PermissionRequest2Dialog) target;
                // The result must be the Boolean of a permission request; unboxing a null result
                // would throw NullPointerException.
                boolean isGranted = (Boolean) result;
                if (isGranted) {
                    EventTracker.logEventWithPair("permission", "notification", "grant");
                    EventTracker.logEvent("S_ALLOW_NOTI");
                } else {
                    EventTracker.logEventWithPair("permission", "notification", "fail");
                }
                // The content hidden while the prompt was up shows again.
                dialog.binding.rootLayout.setVisibility(View.VISIBLE);
                // Settings open whether the permission was granted or denied.
                dialog.openNotificationSettings();
                break;
            }
        }
    }



    @Override
    public void onPaidEvent(AdValue adValue) {
        NativeAdmob nativeAdmob = (NativeAdmob) target;
        Objects.requireNonNull(nativeAdmob);
        StatManager.getInstance().getStatisticsApi().onAdRevenueCall(adValue);
        // Micros are millionths of the currency unit, so 1,250,000 micros becomes 1.25; that
        // figure goes to L.log and, as text, to StatReporter.
        double value = adValue.getValueMicros() / 1_000000.0;
        L.log(StringTable.lookup(-44349697571710L) + value);
        AdQuotaManager.incrementOpenCount();
        // Revenue is reported and AdQuotaManager's open count raised before this check, so a
        // destroyed activity still counts for them; only the activity event and the log callback
        // are skipped.
        if (nativeAdmob.activity.isDestroyed()) {
            L.log(nativeAdmob.activity.getClass().getName() + StringTable.lookup(-44482841557886L));
            return;
        }
        StatReporter.recordEvent(nativeAdmob.activity, nativeAdmob.senseName, StringTable.lookup(-44512906328958L), PlatformName.getName(nativeAdmob.adsStatus.name), PlatformType.getName(nativeAdmob.adsStatus.type), nativeAdmob.adid, String.valueOf(value));
        // The log callback is optional; when present it receives adsStatus, senseName and adid.
        if (nativeAdmob.request.getLogCallback() != null) {
            nativeAdmob.request.getLogCallback().onAdShow(nativeAdmob.adsStatus, nativeAdmob.senseName, nativeAdmob.adid);
        }
    }
}
