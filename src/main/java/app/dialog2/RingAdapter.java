/*
 * Binds each ring to a row of the selection list and keeps each row's play or pause icon in step
 * with playback events. convert sets a row's state from two checks: whether the ring's mp3 already
 * exists on disk, and whether it is the ring now playing. updatePlayProgress is fed by the
 * dialog's event handler; it updates the shared playingRing and isPlaying fields and refreshes
 * only the rows whose state changed. The click listeners built for each row receive this adapter
 * and read its launchers, actions and activity.
 */
package app.dialog2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.mx.evnelia.pro.utils.RingFiles;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlarix.sdk.core.R;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.io.File;
import java.util.List;

import flv.RingtoneClickListener;
import flv.RingtoneSetClickListener;

import app.config.PressScaleListener;

public final class RingAdapter extends BaseQuickAdapter<Ring, BaseViewHolder> {

    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Ring> setRingLauncher;
    public Action0[] actions;
    public Activity activity;
    /**
     * Row index last refreshed for the playing ring, or -1 when unknown; it is reset whenever the
     * list size changes.
     */
    public int playingPosition = -1;
    /**
     * Row to refresh once on the next progress event, after which it goes back to -1.
     */
    public int pendingPosition = -1;
    public Ring playingRing;
    public Ring selectedRing;
    /**
     * List size seen at the last full lookup; a mismatch drops playingPosition and selectedRing.
     */
    public int lastSize;
    public boolean isPlaying;

    public RingAdapter(Activity context, List<Ring> rings, ActivityResultLauncher<String[]> permissionLauncher,
                       ActivityResultLauncher<Ring> setRingLauncher, Action0[] actions) {
        super(R.layout.item_ring_select, rings);
        activity = context;
        this.permissionLauncher = permissionLauncher;
        this.setRingLauncher = setRingLauncher;
        this.actions = actions;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Ring item) {

        helper.setText(R.id.tv_name, item.getRingName());

        ImageView icon = helper.getView(R.id.icon);
        View setBtn = helper.getView(R.id.tv_set);
        View progressView = helper.getView(R.id.progressView);
        View pause = helper.getView(R.id.iv_pause);
        CardView root = helper.getView(R.id.cv_root);

        View cancelView = helper.getView(R.id.tv_cancel);

        setBtn.setOnTouchListener(new PressScaleListener());
        setBtn.setOnClickListener(new RingSetClickListener(this, item, setBtn, progressView, cancelView));

        File ringtoneFile = RingFiles.getRingDir(activity);
        File destFile = new File(ringtoneFile, String.format("%s%s", item.getRingName(), ".mp3"));

        // A file named after the ring means it has already been downloaded, so the cancel view
        // replaces the set button; otherwise the set button shows. The progress view is hidden in
        // both cases and is shown only by the set click.
        if (destFile.exists()) {
            cancelView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            setBtn.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            setBtn.setVisibility(View.VISIBLE);
        }

        cancelView.setOnClickListener(new RingtoneSetClickListener(this, item, destFile));

        // Covers follow position: row 0 gets the first cover, row 1 the second and every later row
        // the third.
        int pos = helper.getLayoutPosition();
        if (pos == 0) helper.setImageResource(R.id.ring_cover, R.mipmap.ring_select_cover_01);
        else if (pos == 1) helper.setImageResource(R.id.ring_cover, R.mipmap.ring_select_cover_02);
        else helper.setImageResource(R.id.ring_cover, R.mipmap.ring_select_cover_03);


        // Only the ring matching playingRing while playback is on shows the pause icon; every
        // other row shows play. The pause view is hidden in both branches.
        if (playingRing != null && item.getRingId().equals(playingRing.getRingId()) && isPlaying) {
            icon.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            if (isPlaying) icon.setImageResource(R.mipmap.ic_ring_pause);
            else icon.setImageResource(R.mipmap.ic_ring_play);
        } else {
            icon.setImageResource(R.mipmap.ic_ring_play);
            icon.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
        }


        root.setOnClickListener(new RingtoneClickListener(this, item, pos, icon, pause));
    }

    public void updatePlayProgress(RingUpdatePlayProgressEvent ev) {
        // The event's ring becomes playingRing, which convert compares by id; ev.getRing() must
        // not be null, since its id is read below.
        isPlaying = ev.isPlaying();
        long current = ev.getCurrentPosition();
        long total = ev.getTotalPosition();
        Ring ring = ev.getRing();
        playingRing = ring;

        // An added or removed item may have shifted rows, so the cached row and ring are dropped,
        // which forces the lookup below.
        if (getData().size() != lastSize) {
            playingPosition = -1;
            selectedRing = null;
        }

        if (pendingPosition != -1) {
            notifyItemChanged(pendingPosition);
            pendingPosition = -1;
        }

        //选中的事件，和选中的ring和通知的事件一致且播放位置不为-1
        if (selectedRing != null && selectedRing.getRingId().equals(ev.getRing().getRingId()) && playingPosition != -1) {
            // Same ring as last time with a known row: only that row needs to redraw its icon.
            notifyItemChanged(playingPosition);
            return;
        }

        // Same ring again, but the earlier search found no row, so there is nothing to redraw and
        // the search is not repeated until the list size changes.
        if (selectedRing != null && selectedRing.getRingId().equals(ev.getRing().getRingId()) && playingPosition == -1) {
            return;
        }
        // The ring changed, so the old row is refreshed to fall back to the play icon and the new
        // row is found by ring id. Example: the last event was ring B at row 1 and the new one is
        // ring C at row 2; row 1 is refreshed, playingPosition becomes 2, row 2 is refreshed and C
        // is stored as selectedRing.
        if (playingPosition != -1) {
            notifyItemChanged(playingPosition);
            playingPosition = -1;
        }

        for (int i = 0; i < getData().size(); i++) {
            Ring entry = getData().get(i);
            if (ev.getRing().getRingId().equals(entry.getRingId())) {
                playingPosition = i;
                notifyItemChanged(i);
                break;
            }
        }
        // Set only on this full-lookup path; the early returns above leave lastSize and
        // selectedRing as they were.
        lastSize = getData().size();
        selectedRing = ev.getRing();

    }

}
