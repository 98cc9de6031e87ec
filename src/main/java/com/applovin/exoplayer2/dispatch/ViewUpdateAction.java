/*
 * Holds one target object and, on call, refreshes a screen owned by that target. Kind 2 shows a
 * membership toast on the category page. Kind 3 fills two price labels of the discount dialog.
 * Other kinds fill the price label of the permission dialog. onActivityResult treats the target as
 * MainActivity and hands a permission result map to PermissionBottomDialog, along with the
 * activity's launcher and exit holder.
 */
package com.applovin.exoplayer2.dispatch;

import androidx.activity.result.ActivityResultCallback;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeDialog;
import com.mx.evnelia.pro.ui.dialog.PermissionRequest2Dialog;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.misc.util.ToastHelper;

import app.databinding.GridLayoutBinding;
import app.databinding.NotificationDialog2Binding;

/**
 * Through call, kinds 2 and 3 have their own branches and every other kind falls into the default
 * branch. onActivityResult ignores kind. (Its invoke role, for kinds 0 and 1, served AppLovin's
 * shaded ExoPlayer and BidMachine's media3 player, and is left to those libraries.)
 */
public final class ViewUpdateAction implements ActivityResultCallback, Action0 {
    // selects which callback body this instance forwards to
    public final int kind;
    /**
     * A CategoryContentActivity for kind 2, a DiscountSubscribeDialog for kind 3, a
     * PermissionRequest2Dialog for other kinds in call, and a MainActivity in onActivityResult.
     * One instance therefore fits only one of these uses.
     */
    public final Object target;

    public ViewUpdateAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object o) {
        // The cast is unchecked because generics are erased, so a map with non-Boolean values
        // fails only when a value is read.
        Map<String, Boolean> perms = (Map<String, Boolean>) o;
        MainActivity activity = (MainActivity) target;
        PermissionBottomDialog.handlePermissionResult(activity, perms, activity.pickRingtoneLauncher,
                activity.exitCallbackHolder);
    }

    @Override
    public final void call() {
        switch (this.kind) {
            case 2:
                CategoryContentActivity categoryContentActivity = (CategoryContentActivity) this.target;
                int i = CategoryContentActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(categoryContentActivity, "this$0");
                // Both conditions must hold. A destroyed activity or a non-member gets no toast
                // and no other effect.
                if (!categoryContentActivity.isDestroyed() && App.helper.isMember()) {
                    ToastHelper.showToast(categoryContentActivity.getResources().getString(R.string.txt_vip_has));
                    return;
                }
                return;
            case 3:
                DiscountSubscribeDialog discountSubscribeDialog = (DiscountSubscribeDialog) this.target;
                int i2 = DiscountSubscribeDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(discountSubscribeDialog, "this$0");
                // The binding is checked before each label is set, so a binding that is null from
                // the start throws before either label changes.
                if (!discountSubscribeDialog.isDestroyed()) {
                    GridLayoutBinding gridLayoutBinding = discountSubscribeDialog.binding;
                    if (gridLayoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The fourth text gets the trimmed yearly offer price first, and then the
                    // third text gets the trimmed weekly offer price.
                    gridLayoutBinding.fourthText.setText(
                            discountSubscribeDialog.trimText("yearOffPrice"));
                    GridLayoutBinding gridLayoutBinding2 = discountSubscribeDialog.binding;
                    if (gridLayoutBinding2 != null) {
                        gridLayoutBinding2.thirdText.setText(
                                discountSubscribeDialog.trimText("weekOfferPrice"));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                PermissionRequest2Dialog permissionRequest2Dialog = (PermissionRequest2Dialog) this.target;
                int i3 = PermissionRequest2Dialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(permissionRequest2Dialog, "this$0");
                // A destroyed dialog leaves the label unchanged.
                if (!permissionRequest2Dialog.isDestroyed()) {
                    NotificationDialog2Binding itemTimeBinding = permissionRequest2Dialog.binding;
                    // A null binding raises UninitializedPropertyAccessException named after the
                    // binding field.
                    if (itemTimeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The dialog's price label shows the yearly offer price.
                    itemTimeBinding.yearPriceText.setText(
                            permissionRequest2Dialog.trimText("yearOffPrice"));
                    return;
                }
                return;
        }
    }
}
