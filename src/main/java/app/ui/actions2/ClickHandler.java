/*
 * Dispatches a click by the action code passed at construction, casting the stored target when the
 * click happens. Code 0 closes a ChargingAnimationPreviewActivity, and 1 starts a subscription
 * flow from a CategoryContentActivity. Code 2 fills a NoteEditDialog's search field, and any other
 * code dismisses a ConfirmDialog. A target of the wrong type therefore fails only on click.
 */
package app.ui.actions2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;

import app.config.AppConstants;

import app.config.PlanConfigKt;

import app.databinding.EditorBinding;

import app.dialog.note.NoteEditDialog;

import app.misc.util.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog.ConfirmDialog;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int action;
    public ClickHandler(Object obj, int i) {
        action = i;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Activity activity = (ChargingAnimationPreviewActivity) target;
                int i = ChargingAnimationPreviewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                CategoryContentActivity activity2 = (CategoryContentActivity) target;
                int i2 = CategoryContentActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Without a billing connection, the handler reconnects using the activity's source
                // and callbacks and shows a wait message. No purchase starts on this click, so the
                // user must tap again once connected.
                if (!activity2.billingConnected) {
                    activity2.connectBilling(activity2.source, "b1", activity2, activity2.loadRingsCallback, activity2.refreshCallback, activity2.errorCallback);
                    ToastHelper.showToast("Billing System is busy, Please wait a moment.");
                } else if (MainActivity.isFestivalShown) {
                    activity2.startSubscribeWithSource("yearSub", activity2, "discount");
                } else if (!App.helper.isFeatureEnabled() && PlanConfigKt.getWeekYearModePlan() != 0) {
                    switch (PlanConfigKt.getWeekYearModePlan()) {
                        case 1:
                            activity2.startSubscribeWithSource("yearSub", activity2, "week_style_1");
                            return;
                        case 2:
                            activity2.startSubscribeWithSource("yearSub", activity2, "week_style_2");
                            return;
                        case 3:
                            activity2.startSubscribeWithSource("yearSub", activity2, "week_style_3");
                            return;
                        case 4:
                            activity2.startSubscribeWithSource("yearSub", activity2, "week_style_4");
                            return;
                        case 5:
                            // Plan 5 is the only plan that calls startSubscribeFlow with
                            // "allLifePurchase"; the others start "yearSub" with a source tag.
                            activity2.startSubscribeFlow("allLifePurchase", activity2);
                            return;
                        default:
                            return;
                    }
                } else if (AppConstants.enabledFlag == 1) {
                    activity2.startSubscribeWithSource("yearSub", activity2, "default_1");
                } else {
                    activity2.startSubscribeWithFlag("svipSub", activity2, true);
                }
                return;
            case 2:
                NoteEditDialog dialog2 = (NoteEditDialog) target;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                
                EditorBinding binding2 = dialog2.binding;
                // A click before the dialog assigns binding throws Kotlin's uninitialized-property
                // error instead of setting the text.
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.searchInput.setText(App.helper.getContext().getResources().getString(R.string.homeText));
                return;
            // Every action code other than 0, 1 and 2 ends here.
            default:
                Dialog dialog4 = (ConfirmDialog) target;
                Intrinsics.checkNotNullParameter(dialog4, "this$0");
                dialog4.dismiss();
                return;
        }
    }
}
