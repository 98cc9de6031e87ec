/*
 * Handles one click for either of two screens, chosen by the kind given at construction. On the
 * main screen it starts the discount purchase flow. On the alarm sound chooser it takes the ring
 * selected in the adapter, shows the header panel and starts downloading that ring with two
 * callbacks. The stored activity must be of the type that kind expects, or the cast in onClick
 * throws ClassCastException.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import com.applovin.exoplayer2.a.AlarmSoundDownloadCallback;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmSoundChooseActivity;

import app.action.ActionRunner;
import app.databinding.ListScreenBinding;
import app.dialog.note.RingAdapter;
import app.home.HomeFragment;
import app.misc.util.RingDownloader;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmOrMainClickListener implements View.OnClickListener {
    // 0: main screen, otherwise the alarm sound chooser
    public final int kind;
    public final Activity activity;

    public AlarmOrMainClickListener(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // The activity is cast to MainActivity here, so kind 0 must only be paired with that
            // activity.
            case 0:
                Activity activity = this.activity;
                int i2 = HomeFragment.DEFAULT_TAB;
                ((MainActivity) activity).launchDiscountPurchase();
                return;
            default:
                final AlarmSoundChooseActivity alarmSoundChooseActivity = (AlarmSoundChooseActivity) this.activity;
                int i3 = AlarmSoundChooseActivity.initialIndex;
                Intrinsics.checkNotNullParameter(alarmSoundChooseActivity, "this$0");
                RingAdapter ringAdapter = alarmSoundChooseActivity.adapter;
                // An adapter or binding that was never set throws Kotlin's uninitialized-property
                // exception instead of failing silently.
                if (ringAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                final Ring ring = ringAdapter.getSelectedRing();
                // With no selected ring, the click does nothing.
                if (ring != null) {
                    ListScreenBinding listScreenBinding = alarmSoundChooseActivity.binding;
                    if (listScreenBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Visibility 0 is View.VISIBLE. The panel is shown before the download starts.
                    listScreenBinding.headerPanel.setVisibility(0);
                    RingDownloader.downloadRing(alarmSoundChooseActivity, ring, new AlarmSoundDownloadCallback(alarmSoundChooseActivity, ring, 2), new ActionRunner(alarmSoundChooseActivity, 1));
                    return;
                }
                return;
        }
    }
}
