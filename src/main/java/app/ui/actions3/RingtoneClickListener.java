/*
 * Handles a tap on one ringtone in the list. A ring not of type 3 or 4, a ring whose mp3 is
 * already downloaded, a ring unlocked earlier, or any ring for a member can play or pause. Other
 * rings of type 3 or 4 open the rewarded-ad dialog. The adapter's initialPosition remembers the
 * last tapped row so the previous row can be redrawn.
 */
package app.ui.actions3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.mx.evnelia.pro.utils.RingFiles;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.Ring;

import java.io.File;


import app.config.PrefsManager;
import app.model2.PlayerCommands;
import app.player.ui.RingtoneAdapter;
import app.tasks.RingUnlockCallback;
import app.tasks.ViewClickAction;
import app.ui.rewarded.RewardedAdDialog;

public final class RingtoneClickListener implements View.OnClickListener {
    /**
     * These fields capture the row as it was bound, so position is the row's position when bound,
     * not when clicked.
     */
    public final RingtoneAdapter adapter;
    public final Ring ring;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;
    public final int position;
    public final ImageView thumbnail;

    public RingtoneClickListener(RingtoneAdapter ringtoneAdapter, Ring ring, ImageView imageView, int i, ProgressBar progressBar, AppCompatSeekBar appCompatSeekBar) {
        this.adapter = ringtoneAdapter;
        this.ring = ring;
        this.thumbnail = imageView;
        this.position = i;
        this.progressBar = progressBar;
        this.seekBar = appCompatSeekBar;
    }

    @Override
    public final void onClick(View view) {
        RingtoneAdapter ringtoneAdapter = this.adapter;
        Ring ring = this.ring;
        ImageView imageView = this.thumbnail;
        int i = this.position;
        ProgressBar progressBar = this.progressBar;
        AppCompatSeekBar appCompatSeekBar = this.seekBar;
        boolean z = false;
        File file = RingFiles.getRingDir(ringtoneAdapter.activity);
        File file2 = new File(file, String.format("%s%s", ring.getRingName(), ".mp3"));
        PrefsManager instance = PrefsManager.getInstance();
        // The unlock flag is stored per ring under this prefix plus the ring id; for example, id
        // 42 gives the key KEY_IS_RINGTONE_UNLOCK42.
        StringBuilder unlockKey = new StringBuilder("KEY_IS_RINGTONE_UNLOCK");
        unlockKey.append(ring.getRingId());
        if (instance.getBoolean(unlockKey.toString(), false)) {
            z = true;
        }
        // Only types 3 and 4 can be locked, and they still play for members, when the mp3 exists
        // in the ring directory, or when the unlock flag is set.
        if ((ring.getType() != 3 && ring.getType() != 4) || App.isMember() || file2.exists() || z) {
            // For a different ring or a paused player, the adapter starts playback with this row's
            // views; tapping the ring that is playing calls startPlayback with false.
            if (ringtoneAdapter.currentRing == null || !ring.getRingId().equals(ringtoneAdapter.currentRing.getRingId()) || !ringtoneAdapter.isPlaying) {
                ringtoneAdapter.startPlayback(imageView, progressBar, appCompatSeekBar, ring, i);
            } else {
                PlayerCommands.startPlayback(ringtoneAdapter.activity, ringtoneAdapter.getData(), i, false);
            }
            int i3 = ringtoneAdapter.initialPosition;
            // If another row was tapped earlier, that row is redrawn before this position is
            // stored, and -1 means no row yet. Tapping row 5 after row 2, for example, refreshes
            // row 2 and stores 5.
            if (i3 != -1 && i3 != i) {
                ringtoneAdapter.notifyItemChanged(i3);
                ringtoneAdapter.initialPosition = -1;
            }
            ringtoneAdapter.initialPosition = i;
        } else {
            // A locked ring opens the rewarded dialog, with the ring's type passed through. A reward
            // marks the ring unlocked and replays the click on its thumbnail.
            RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(ringtoneAdapter.activity);
            builder.onConfirm = imageView::performClick;
            builder.rewardKey = "S_REWARD_RINGTONE";
            builder.onComplete = () -> {
                // The flag is written before the click is replayed, so the replayed click passes
                // the lock check above and plays the ring.
                PrefsManager.getInstance().putBoolean("KEY_IS_RINGTONE_UNLOCK" + ring.getRingId(), true);
                imageView.performClick();
            };
            builder.type = ring.getType();
            builder.create().show();
        }
    }
}
