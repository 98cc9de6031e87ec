/*
 * Binds a list of rings to rows that share one layout, showing cover, name, optional category and
 * time, and a play button with a loading bar and seek bar. The playback fields currentRing,
 * isPlaying, duration and playPosition are read on every bind to mark the playing row and its
 * progress, so rows must be rebound after those fields change. Clicks are handed to
 * RingtoneClickListener and ItemClickListener. Playback starts go through
 * PlayerCommands.startPlayback with the whole data list and an index, and removeAt restarts
 * playback on the row that moves into a removed playing slot.
 */
package app.player.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.NoOpTouchListener;
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.List;

import app.ui.actions3.ItemClickListener;
import app.ui.actions3.RingtoneClickListener;
import app.model2.PlayerCommands;
import app.config.AppConstants;
import app.config.PrefsManager;
import app.analytics.EventTracker;
import app.time.TimeUtils;

public final class RingtoneAdapter extends BaseMultiItemQuickAdapter<Ring, BaseViewHolder> {
    public Ring currentRing;
    public long duration;
    public int initialPosition = -1;
    public long playPosition;
    public Ring playRing;
    public boolean isPlaying;
    public int playingPosition;
    public final BaseBillingActivity activity;
    public Action1<Integer> listener;
    public int selectedPosition = -1;
    /**
     * Read once at construction, so a later change of theme_key needs a new adapter to take
     * effect.
     */
    public int themeMode = PrefsManager.getInstance().getInt("theme_key", 0);

    public RingtoneAdapter(BaseBillingActivity baseActivity, List<Ring> data, Action1<Integer> action1) {
        super(data);
        this.activity = baseActivity;
        this.listener = action1;
        // Both item types inflate the same layout.
        addItemType(0, R.layout.item_play_ringtone);
        addItemType(1, R.layout.item_play_ringtone);
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, Ring ring) {
        // Types 0 and 1 get the same binding; a row of any other type is left as it was.
        int itemType = ring.getItemType();
        if (itemType == 0) {
            bindItem(viewHolder, ring);
        } else if (itemType != 1) {
        } else {
            bindItem(viewHolder, ring);
        }
    }

    @Override
    public final void removeAt(int index) {
        // Playback restarts from index only when that row has the same ring id as currentRing
        // and a row remains at index; with no currentRing nothing restarts. index must be valid for data.
        boolean same = this.currentRing != null && getData().get(index).getRingId().equals(this.currentRing.getRingId());
        // Equality is checked before removal because afterwards index points at the row that
        // followed.
        super.removeAt(index);
        if (same && index < getData().size()) {
            PlayerCommands.startPlayback(this.activity, getData(), index, false);
        }
    }

    /**
     * Shows the seek bar and loading bar in place of the play button, then asks the player to
     * start, logging two analytics events and sending the network broadcast on the way. The seek
     * bar is reset to 0 so progress starts from zero.
     */
    public final void startPlayback(ImageView btn, ProgressBar bar, AppCompatSeekBar seekBar, Ring ring, int index) {
        EventTracker.logEvent("S_RINGTONE_PLAY");
        seekBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent("com.mx.evnelia.pro.NETWORK_BROADCAST");
        activity.sendBroadcast(intent);
        EventTracker.logEventWithPair(ring.getRingCategory(), "click", ring.getRingName());
        btn.setVisibility(View.GONE);
        bar.setVisibility(View.VISIBLE);
        seekBar.setProgress(0);
        PlayerCommands.startPlayback(this.activity, getData(), index, true);
    }

    public final void bindItem(BaseViewHolder viewHolder, Ring ring) {
        ImageView cover = (ImageView) viewHolder.getView(R.id.cover);
        ImageView playButton = (ImageView) viewHolder.getView(R.id.play_button);
        ProgressBar loadingBar = (ProgressBar) viewHolder.getView(R.id.loading_bar);
        TextView nameText = (TextView) viewHolder.getView(R.id.name_text);
        View itemLayout = (LinearLayout) viewHolder.getView(R.id.item_layout);
        AppCompatSeekBar seekBar = (AppCompatSeekBar) viewHolder.getView(R.id.seek_bar);
        // Views are recycled, so the touch listener and every visibility below are set on each
        // bind rather than once.
        seekBar.setOnTouchListener(NoOpTouchListener.INSTANCE);
        Context context = getContext();
        Glide.with(context).load(ring.getRingImg()).into(cover);
        nameText.setText(ring.getRingName());
        TextView categoryText = (TextView) viewHolder.getView(R.id.category_text);
        TextView timeText = (TextView) viewHolder.getView(R.id.time_text_0677);
        // displayMode is a global switch; only mode 1 shows category and time.
        if (AppConstants.displayMode == 1) {
            categoryText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            categoryText.setText(ring.getRingCategory());
            // duration != 0 guards the division below.
            if (duration != 0L && isPlaying && currentRing != null && ring.getRingId().equals(currentRing.getRingId())) {
                // Remaining time of this ring, scaled by the current playback progress
                long musicTime = ring.getMusicTime();
                long total = duration;
                // The expression (total - playPosition) * musicTime / total maps player progress
                // onto the ring's stored length. For example, duration 20000, position 5000 and
                // musicTime 30000 give 15000 * 30000 / 20000 = 22500 ms left.
                timeText.setText(TimeUtils.formatMinutesSeconds((total - playPosition) * musicTime / total));
            } else if (ring.getMusicTime() < 1000L) {
                // Rings shorter than one second show 00:01 instead of being formatted.
                timeText.setText("00:01");
            } else {
                timeText.setText(TimeUtils.formatMinutesSeconds(ring.getMusicTime()));
            }
        } else {
            categoryText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
        }
        int layoutPosition = viewHolder.getLayoutPosition();
        // Only the playing ring's row gets the visible seek bar, pause icon and progress. duration
        // and playPosition are narrowed to int for the seek bar.
        if (currentRing != null && ring.getRingId().equals(currentRing.getRingId()) && isPlaying) {
            seekBar.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) playPosition);
            if (isPlaying) {
                playButton.setImageResource(R.mipmap.ic_ring_pause);
            } else {
                playButton.setImageResource(R.mipmap.ic_ring_play);
            }
        } else {
            // Every other row is reset to the play icon, with the seek bar hidden but still taking
            // its space (INVISIBLE).
            playButton.setImageResource(R.mipmap.ic_ring_play);
            playButton.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            seekBar.setVisibility(View.INVISIBLE);
        }
        // layoutPosition is captured at bind time, so the listener keeps that index until the row
        // is rebound.
        playButton.setOnClickListener(new RingtoneClickListener(this, ring, playButton, layoutPosition, loadingBar, seekBar));
        itemLayout.setOnClickListener(new ItemClickListener(this, viewHolder));
        // Theme 0 cycles three placeholder backgrounds by row; theme 1 shows the ring's own image
        ImageView background = (ImageView) viewHolder.getView(R.id.cover);
        // For example, layout position 7 gives 7 % 3 = 1 and the second placeholder.
        int rowIndex = viewHolder.getLayoutPosition() % 3;
        int theme = themeMode;
        if (theme != 0) {
            if (theme == 1) {
                Context themeContext = getContext();
                Glide.with(themeContext).load(ring.getRingImg()).into(background);
            }
        } else if (rowIndex == 0) {
            Context themeContext = getContext();
            RequestManager requestManager = Glide.with(themeContext);
            // Placeholders are decoded as RGB_565 and blurred before display.
            RequestOptions options = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565);
            options = options.apply(RequestOptions.bitmapTransform(new BlurTransformation(themeContext)));
            requestManager.load(R.mipmap.ring_item_background_01).apply(options).into(background);
        } else if (rowIndex == 1) {
            Context themeContext = getContext();
            RequestManager requestManager = Glide.with(themeContext);
            RequestOptions options = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565);
            options = options.apply(RequestOptions.bitmapTransform(new BlurTransformation(themeContext)));
            requestManager.load(R.mipmap.ring_item_background_02).apply(options).into(background);
        } else if (rowIndex == 2) {
            Context themeContext = getContext();
            RequestManager requestManager = Glide.with(themeContext);
            RequestOptions options = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565);
            options = options.apply(RequestOptions.bitmapTransform(new BlurTransformation(themeContext)));
            requestManager.load(R.mipmap.ring_item_background_03).apply(options).into(background);
        }
    }
}
