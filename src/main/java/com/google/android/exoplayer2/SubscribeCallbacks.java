/*
 * Supplies callbacks that run after a banner tap or when a subscription flow returns, each working
 * on a captured target. The one-argument call ignores kind and opens a festival page for a
 * ringtone fragment's activity. The no-argument call picks its body by kind: 3 refreshes a
 * category screen on the UI thread, 4 closes the discount dialog after logging payment events, and
 * any other value shows a toast on the second permission dialog. Each no-argument branch does
 * nothing once its activity is destroyed, and 4 and the default also require membership.
 */
package com.google.android.exoplayer2;

import android.widget.Toast;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.MainTopBannerBean;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RingtonesFragment;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeDialog;
import com.mx.evnelia.pro.ui.dialog.PermissionRequest2Dialog;

import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import app.util4.FestivalUtils;
import app.host.AppBridge;
import app.misc.util.ToastHelper;

/**
 * One class serves two callback interfaces. kind picks the body only in call(). target must
 * be of the type that the method actually called casts it to, or a ClassCastException is thrown.
 */
public final /* synthetic */ class SubscribeCallbacks implements Action1, Action0 {
    // Selects which body of the implemented callbacks is used for the captured target.
    public final /* synthetic */ int kind;
    /**
     * Cast to a different type by each branch, so it must match the kind chosen at construction.
     */
    public final /* synthetic */ Object target;

    public final void call(Object obj) {
        RingtonesFragment ringtonesFragment = (RingtonesFragment) this.target;
        // The festival opened comes from getBannerFestival, not from fields of the banner passed
        // in.
        MainTopBannerBean mainTopBannerBean = (MainTopBannerBean) obj;
        AppBridge.getInstance().getHooks().saveLog("EVENT_BANNER");
        FestivalUtils.openFestival(ringtonesFragment.getActivity(), FestivalUtils.getBannerFestival());
    }

    public SubscribeCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void call() {
        switch (this.kind) {
            case 3:
                CategoryContentActivity categoryContentActivity = (CategoryContentActivity) this.target;
                // An exception from the destroyed check or from posting the refresh is printed and
                // swallowed, so it never reaches the caller.
                try {
                    if (!categoryContentActivity.isDestroyed()) {
                        // Back from the purchase page, the unlock entries follow the member and
                        // category state.
                        categoryContentActivity.runOnUiThread(() -> categoryContentActivity.onSubEventListener(null));
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 4:
                DiscountSubscribeDialog discountSubscribeDialog = (DiscountSubscribeDialog) this.target;
                if (!discountSubscribeDialog.isDestroyed() && App.helper.isMember()) {
                    // areEqual is null-safe, so a null source takes the else branch; a source of
                    // "settings" logs "settings_PAYOK".
                    if (Intrinsics.areEqual(discountSubscribeDialog.source, "start_page")) {
                        EventTracker.logEvent("S_START_SUB_PAYOK");
                    } else {
                        EventTracker.logEvent(discountSubscribeDialog.source + "_PAYOK");
                    }
                    // Logged after the source-specific event on both branches, so every confirmed
                    // payment yields two events.
                    EventTracker.logEvent("S_SUB_PAYOK");
                    String string = discountSubscribeDialog.getResources().getString(R.string.trial_have_buy);
                    // 1 is Toast.LENGTH_LONG.
                    Toast.makeText(discountSubscribeDialog, string, 1).show();
                    // The dialog closes only after payment is confirmed; without membership it
                    // stays open for another attempt.
                    discountSubscribeDialog.finish();
                    return;
                }
                return;
            default:
                PermissionRequest2Dialog permissionRequest2Dialog = (PermissionRequest2Dialog) this.target;
                // Unlike case 4, no events are logged and the dialog is left open.
                if (!permissionRequest2Dialog.isDestroyed() && App.helper.isMember()) {
                    ToastHelper.showToast(permissionRequest2Dialog.getResources().getString(R.string.trial_have_buy));
                    return;
                }
                return;
        }
    }
}
