/*
 * One click listener serves three screens. The mode picks the action, and target holds the screen
 * that action works on, so the caller must pair each mode with the matching target type or the
 * cast fails. Mode 0 opens the rewarded-ad dialog for the player's current ring. Mode 1 saves the
 * name typed into the alarm edit dialog. Any other mode opens a link from the plan selection
 * fragment.
 */
package app.ui.actions3;

import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.MainAndPlayCallbacks;
import com.google.android.exoplayer2.MainAndPlayActions;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import java.util.Objects;

import app.databinding.EditorBinding;
import app.dialog.note.AlarmEditDialog;
import kotlin.jvm.internal.Intrinsics;
import app.subscribe.fragment.SvipPlanSelectFragment;
import app.ui.rewarded.RewardedAdDialog;

public final class ButtonClickHandler implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int mode;
    /**
     * The screen the chosen action works on; onClick casts it to the type its mode expects without
     * checking first.
     */
    public final Object target;

    public ButtonClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlayActivity playActivity = (PlayActivity) this.target;
                int i = PlayActivity.INITIAL_STATE;
                Objects.requireNonNull(playActivity);
                // The builder gets the player as context, two player callbacks and the current
                // ring's type; create builds the dialog and show displays it.
                RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(playActivity);
                builder.onConfirm = new MainAndPlayActions(playActivity, 2);
                builder.rewardKey = "S_REWARD_RINGTONE";
                builder.onComplete = new MainAndPlayCallbacks(playActivity, 3);
                builder.type = playActivity.currentRing.getType();
                builder.create().show();
                return;
            case 1:
                AlarmEditDialog alarmEditDialog = (AlarmEditDialog) this.target;
                int i2 = AlarmEditDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(alarmEditDialog, "this$0");
                EditorBinding editorBinding = alarmEditDialog.binding;
                if (editorBinding != null) {
                    String obj = editorBinding.searchInput.getText().toString();
                    AlarmClock alarmClock = alarmEditDialog.getAlarm();
                    // Nothing is saved when the typed text equals the alarm's current name. With
                    // no alarm the text is compared to null, so any text counts as a change;
                    // renaming "Wake" to "Wake" only closes the dialog.
                    if (!Intrinsics.areEqual((Object) obj, (Object) (alarmClock != null ? alarmClock.getAlarmName() : null))) {
                        // An empty field falls back to the localized alarm label, so a changed
                        // name is never stored as an empty string.
                        if (TextUtils.isEmpty(obj)) {
                            obj = alarmEditDialog.getContext().getResources().getString(R.string.alarm);
                            Intrinsics.checkNotNullExpressionValue(obj, "context.resources.getString(R.string.alarm)");
                        }
                        AlarmClock alarmClock2 = alarmEditDialog.getAlarm();
                        if (alarmClock2 != null) {
                            alarmClock2.setAlarmName(obj);
                        }
                        // The result callback gets the chosen name even when getAlarm returns null
                        // and nothing was stored.
                        alarmEditDialog.getOnResult().invoke(obj);
                    }
                    // The dialog closes whether or not the name changed.
                    alarmEditDialog.dismiss();
                    return;
                }
                // Reached only when binding is null, meaning the dialog's views were never bound;
                // this call throws, so the throw after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                SvipPlanSelectFragment svipPlanSelectFragment = (SvipPlanSelectFragment) this.target;
                int i3 = SvipPlanSelectFragment.DEFAULT_INDEX;
                svipPlanSelectFragment.openUrl(svipPlanSelectFragment.getResources().getString(R.string.text_027f));
                return;
        }
    }
}
