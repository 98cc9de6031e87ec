/*
 * Forwards a click on whatever view it is attached to into the bound MainActivity's discount
 * purchase launch, ignoring the view.
 */
package app.ui5;

import android.view.View;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public void onClick(View view) {
        activity.launchDiscountPurchase();
    }

    public ActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
