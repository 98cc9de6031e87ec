/*
 * Dispatches a click to one of four behaviours chosen by the action code given at construction,
 * casting the stored target to the type that code expects. Code 0 expects a HomeFragment, 1 an
 * AlarmEditDialog, 2 a SvipPlanSelectFragment, and any other value an Activity. A mismatched
 * target therefore throws ClassCastException only when the click arrives, not at construction.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;

import java.util.Objects;

import ui.home.HomeFragment;

import app.analytics.EventTracker;

import app.config.SubscribeHelper;

import app.databinding.EditorBinding;

import app.dialog.note.AlarmEditDialog;

import kotlin.jvm.internal.Intrinsics;

import app.subscribe.fragment.SvipPlanSelectFragment;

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
                Fragment fragment = (HomeFragment) target;
                int i = HomeFragment.DEFAULT_TAB;
                Objects.requireNonNull(fragment);
                EventTracker.logEvent("S_VIP_HOME_CLICK");
                // The click event is logged for everyone, but only non-members are sent on to the
                // subscribe page.
                if (!App.isMember()) {
                    SubscribeHelper.launchSubscribePage(fragment.getActivity(), false, "home_sub");
                }
                return;
            case 1:
                AlarmEditDialog dialog2 = (AlarmEditDialog) target;
                int i2 = AlarmEditDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                
                EditorBinding binding2 = dialog2.binding;
                // binding is assigned later by the dialog, so a click before that throws Kotlin's
                // uninitialized-property error rather than a NullPointerException.
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.searchInput.setText(App.helper.getContext().getResources().getString(R.string.RestoreText));
                return;
            case 2:
                SvipPlanSelectFragment fragment2 = (SvipPlanSelectFragment) target;
                int i7 = SvipPlanSelectFragment.DEFAULT_INDEX;

                fragment2.openUrl(fragment2.getResources().getString(R.string.restorePrompt));
                return;
            // Every code other than 0, 1 and 2, negatives included, lands here and opens the
            // subscribe page from the activity with source "adClose".
            default:
                Activity activity = (Activity) target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                SubscribeHelper.launchSubscribePage(activity, false, "adClose");
                return;
        }
    }
}
