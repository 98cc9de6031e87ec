/*
 * One click listener serves four actions, and mode picks which one runs. Mode 0 toggles playback
 * on the player screen, mode 1 closes the alarm edit dialog, mode 2 opens the user link from the
 * discount subscription screen, and any other mode opens the same link from the VIP subscription
 * fragment. target must have the type its mode casts it to.
 */
package app.ui.actions3;

import android.view.View;

import app.analytics.EventTracker;
import app.dialog.note.AlarmEditDialog;
import app.model2.PlayerCommands;
import kotlin.jvm.internal.Intrinsics;
import app.subscribe.fragment.SubscribeVipFragment;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeActivity;

public final class ClickHandler implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int mode;
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlayActivity playActivity = (PlayActivity) this.target;
                // Playback starts fresh unless the same ring, matched by ring id, is already
                // playing. No playing ring, a null current id, a different ring or a paused player
                // all lead here, so tapping a paused ring logs the events and calls startPlayback
                // with true.
                if (playActivity.playingRing == null || playActivity.currentRing.getRingId() == null || !playActivity.currentRing.getRingId().equals(playActivity.playingRing.getRingId()) || !playActivity.isPlaying) {
                    EventTracker.logEvent("S_RINGTONE_PLAY");
                    EventTracker.logEventWithPair(playActivity.currentRing.getRingCategory(), "click", playActivity.currentRing.getRingName());
                    // Hides the play button with INVISIBLE, which keeps its space, and shows the
                    // loader while playback starts.
                    playActivity.playButton.setVisibility(4);
                    playActivity.loadingView.setVisibility(0);
                    PlayerCommands.startPlayback(playActivity, playActivity.rings, playActivity.position, true);
                    return;
                }
                // Tapping the ring that is playing calls startPlayback with false, puts the play
                // icon back and removes the loader with GONE.
                PlayerCommands.startPlayback(playActivity, playActivity.rings, playActivity.position, false);
                playActivity.playButton.setImageResource(R.mipmap.ic_player_play);
                playActivity.playButton.setVisibility(0);
                playActivity.loadingView.setVisibility(8);
                return;
            case 1:
                AlarmEditDialog alarmEditDialog = (AlarmEditDialog) this.target;
                int i = AlarmEditDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(alarmEditDialog, "this$0");
                alarmEditDialog.dismiss();
                return;
            case 2:
                DiscountSubscribeActivity discountSubscribeActivity = (DiscountSubscribeActivity) this.target;
                int i2 = DiscountSubscribeActivity.defaultValue;
                Intrinsics.checkNotNullParameter(discountSubscribeActivity, "this$0");
                // The Intrinsics check throws if the resource lookup gives null, so openUrl never
                // gets a null address.
                String string = discountSubscribeActivity.getResources().getString(R.string.user_url);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.user_url)");
                discountSubscribeActivity.openUrl(string);
                return;
            default:
                SubscribeVipFragment subscribeVipFragment = (SubscribeVipFragment) this.target;
                int i3 = SubscribeVipFragment.defaultIndex;
                subscribeVipFragment.openUrl(subscribeVipFragment.getResources().getString(R.string.user_url));
                return;
        }
    }
}
