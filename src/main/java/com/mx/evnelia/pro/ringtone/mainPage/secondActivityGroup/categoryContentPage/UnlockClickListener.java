/*
 * Opens the UnlockCategoryDialog screen for a category unlock. It first calls the activity's
 * onResumeBilling and prints the stack trace of any exception it throws. It then launches the
 * dialog through the activity's getWeekoffer launcher, with unlock_type set to the parsed type.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.mx.evnelia.pro.ui.dialog.UnlockCategoryDialog;

public final class UnlockClickListener implements View.OnClickListener {
    public final CategoryContentActivity activity;
    public final String unlockType;

    public UnlockClickListener(CategoryContentActivity activity, String unlockType) {
        this.activity = activity;
        this.unlockType = unlockType;
    }

    @Override
    public final void onClick(View view) {
        CategoryContentActivity activity = this.activity;
        String unlockType = this.unlockType;
        int i = CategoryContentActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(unlockType, "$unlockType");
        // A failure in onResumeBilling is caught, so the dialog still opens.
        try {
            activity.onResumeBilling(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, UnlockCategoryDialog.class);
        // unlockType must hold a decimal integer: "3" gives 3, while text such as "abc" throws
        // NumberFormatException, which is not caught here.
        intent.putExtra("unlock_type", Integer.parseInt(unlockType));
        activity.getWeekoffer().launch(intent);
    }
}
