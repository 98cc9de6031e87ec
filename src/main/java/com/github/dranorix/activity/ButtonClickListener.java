/*
 * One click listener serves four screens: the constructor stores a target object and a kind, and
 * onClick casts the target to the type that kind expects and runs that screen's action.
 */
package com.github.dranorix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.mx.evnelia.pro.ui.activity.about.AboutActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BActivity;

import app.dialog.SelectDialog;

public final class ButtonClickListener implements View.OnClickListener {

    // selects which click handler runs
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The caller must pair kind and target. A mismatched pair throws ClassCastException at
        // click time, and any kind other than 0, 1 or 2 falls through to the subscribe case.
        switch (this.kind) {
            case 0: {
                FestivalDialogActivity festivalDialogActivity = (FestivalDialogActivity) this.target;
                festivalDialogActivity.finish();
                return;
            }
            case 1: {
                SelectDialog selectDialog = (SelectDialog) this.target;
                // Only radio2 of the dialog is set checked; no other control is touched.
                CompoundButton compoundButton = selectDialog.radio2;
                compoundButton.setChecked(true);
                return;
            }
            case 2: {
                AboutActivity aboutActivity = (AboutActivity) this.target;
                // -1 is Activity.RESULT_OK, so the caller gets a success result with an empty
                // Intent before the screen closes.
                aboutActivity.setResult(-1, new Intent());
                aboutActivity.finish();
                return;
            }
            default: {
                SubscribeVideoPlan83BActivity subscribeActivity = (SubscribeVideoPlan83BActivity) this.target;
                subscribeActivity.openUrl("https://help.example/subscription/");
                return;
            }
        }
    }

    public ButtonClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
