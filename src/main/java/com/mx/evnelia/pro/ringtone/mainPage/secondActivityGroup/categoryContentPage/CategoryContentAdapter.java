/*
 * Binds each Ring in a category list to a row that shows its cover, name, an optional category
 * label and time, its play state and one of a lock, download or done icon. convert reads the
 * public playback fields playingRing, isPlaying, duration and playPosition, which this class never
 * assigns, so a row shows playback changes only after it is bound again. convert also decides
 * whether the ring counts as unlocked, and it can change the ring's type to match unlockMode. It
 * attaches click listeners that carry the ring, its local file and the row's views, and togglePlay
 * and startPlay start playback for a row.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.utils.RingFiles;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.dranorix.activity.FestivalTabClickListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.NoOpTouchListener;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.io.File;
import java.util.List;

import billing.purchase.CategoryLookupKt;
import app.model2.PlayerCommands;
import app.analytics.EventTracker;
import app.config.AppConstants;
import app.config.PlanConfigKt;
import app.config.PrefsManager;
import app.ui.rewarded.RewardedAdDialog;
import app.time.TimeUtils;

public final class CategoryContentAdapter extends BaseQuickAdapter<Ring, BaseViewHolder> {
    public RewardedAdDialog optionsDialog;
    public ActivityResultLauncher<Ring> ringLauncher;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public Action0[] actions;
    /**
     * When false, every ring counts as unlocked in convert, whatever its saved flag or category
     * status.
     */
    public boolean requiresUnlock = false;
    /**
     * Applies only to rings that are not unlocked: mode 1 sets the ring's type to 2, modes 2 and 3
     * set it to 1, and any other value leaves the type as it is.
     */
    public int unlockMode = 0;
    /**
     * The row that togglePlay last handled, or -1 if there is none. It lets togglePlay redraw the
     * previous row when a different one is picked.
     */
    public int selectedPosition = -1;
    public int pendingPosition = -1;
    public boolean isPlaying;
    /**
     * Used as the seek bar's maximum and as the divisor when the remaining time is scaled. The
     * value 0 means the row shows the ring's full length.
     */
    public long duration;
    public long playPosition;
    public Ring playingRing;
    public int cachedCount;
    /**
     * Only 0 and 1 change the row's look. Any other value keeps the cover that was loaded at the
     * top of convert.
     */
    public int themeStyle = 0;
    public Ring pendingRing;
    public final BaseBillingActivity activity;

    /**
     * The theme is read from preferences only here, so a later theme change does not reach an
     * adapter that already exists. The flag is stored as requiresUnlock and nt as unlockMode.
     */
    public CategoryContentAdapter(BaseBillingActivity activity, @Nullable List<Ring> ringList,
                          ActivityResultLauncher<String[]> launcher,
                          ActivityResultLauncher<Ring> resultLauncher,
                          Action0[] action0s, boolean flag, int nt) {
        super(R.layout.item_category_ring, ringList);
        themeStyle = PrefsManager.getInstance().getInt("theme_key", 0);
        this.activity = activity;
        this.permissionLauncher = launcher;
        this.ringLauncher = resultLauncher;
        actions = action0s;
        requiresUnlock = flag;
        unlockMode = nt;
    }

    /**
     * Fills a recycled row. Every branch sets the visibility of each icon it handles, so a reused
     * view does not keep the state of the ring it showed before.
     */
    @Override
    public final void convert(@NonNull BaseViewHolder holder, Ring ring) {
        ImageView coverView = holder.getView(R.id.iv_img);
        ImageView playIcon = holder.getView(R.id.iv_play);
        ProgressBar progressBar = holder.getView(R.id.progressbar);
        TextView nameView = holder.getView(R.id.tv_name);
        LottieAnimationView likeAnim = holder.getView(R.id.iv_download_fav);
        LottieAnimationView downloadAnim = holder.getView(R.id.iv_download);
        ImageView lockIcon = holder.getView(R.id.iv_lock);
        ImageView doneIcon = holder.getView(R.id.iv_download_done);
        ImageView downloadIcon = holder.getView(R.id.iv_download_icon);
        LinearLayout categoryView = holder.getView(R.id.ll_category);
        AppCompatSeekBar seekBar = holder.getView(R.id.seek_bar);
        View likeContainer = holder.getView(R.id.iv_download_fav_bg);
        ImageView likeIcon = holder.getView(R.id.iv_download_fav_bg_icon);
        seekBar.setOnTouchListener(NoOpTouchListener.INSTANCE);
        Context context = getContext();
        Glide.with(context).load(ring.getRingImg()).into(coverView);
        nameView.setText(ring.getRingName());
        TextView categoryText = holder.getView(R.id.tv_ringtone_category);
        TextView durationText = holder.getView(R.id.tv_ringtone_duration);
        // Only display mode 1 shows the category and time views. Any other mode sets both to GONE.
        if (AppConstants.displayMode == 1) {
            categoryText.setVisibility(0);
            durationText.setVisibility(0);
            categoryText.setText(ring.getRingCategory());
            if (duration == 0 || !isPlaying) {
                // Lengths under 1000 show the fixed text 00:01 and are not formatted.
                if (ring.getMusicTime() < 1000) {
                    durationText.setText("00:01");
                } else {
                    durationText.setText(TimeUtils.formatMinutesSeconds(ring.getMusicTime()));
                }
            } else {
                // Remaining time scaled from the player's position to the ring's length
                long musicTime = ring.getMusicTime();
                long total = duration;
                durationText.setText(TimeUtils.formatMinutesSeconds((total - playPosition) * musicTime / total));
            }
        } else {
            categoryText.setVisibility(8);
            durationText.setVisibility(8);
        }
        int pos = holder.getLayoutPosition();
        // A row counts as playing only if its ring id matches playingRing and isPlaying is set.
        // The long values are cast to int for the seek bar.
        if (playingRing != null && ring.getRingId().equals(playingRing.getRingId()) && isPlaying) {
            seekBar.setVisibility(0);
            playIcon.setVisibility(0);
            progressBar.setVisibility(8);
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) playPosition);
            if (isPlaying) {
                playIcon.setImageResource(R.mipmap.ic_ring_pause);
            } else {
                playIcon.setImageResource(R.mipmap.ic_ring_play);
            }
        } else {
            playIcon.setImageResource(R.mipmap.ic_ring_play);
            playIcon.setVisibility(0);
            progressBar.setVisibility(8);
            // The seek bar is made INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            seekBar.setVisibility(4);
        }
        // Builds the path from the ring directory and the ring name plus ".mp3". For example, a
        // ring named Bell maps to Bell.mp3. Whether this file exists decides if the done icon
        // shows.
        File ringFile = new File(RingFiles.getRingDir(activity), String.format("%s%s", ring.getRingName(), ".mp3"));
        // Any one of three conditions counts as unlocked: the saved key for this ring (for example
        // "KEY_IS_RINGTONE_UNLOCK42" for id 42) is true, the category status is anything but 1, or
        // requiresUnlock is false.
        boolean isUnlocked = PrefsManager.getInstance().getBoolean(new StringBuilder("KEY_IS_RINGTONE_UNLOCK").append(ring.getRingId()).toString(), false)
                || CategoryLookupKt.getCategoryStatus(String.valueOf(ring.getCategoryId())) != 1 || !requiresUnlock;
        // This changes the Ring object itself, so the new type stays with the object after this
        // bind and applies to later binds as well.
        if (!isUnlocked) {
            if (unlockMode == 1) {
                ring.setType(2);
            } else if (unlockMode == 2) {
                ring.setType(1);
            } else if (unlockMode == 3) {
                ring.setType(1);
            }
        }
        // For types 2 and 4, only a member sees the download icon when no file exists. isUnlocked
        // is not checked in this branch.
        if (ring.getType() == 2 || ring.getType() == 4) {
            if (ringFile.exists()) {
                lockIcon.setVisibility(8);
                doneIcon.setVisibility(0);
                downloadAnim.setVisibility(8);
                downloadIcon.setVisibility(8);
            } else if (!ringFile.exists() && App.isMember()) {
                lockIcon.setVisibility(8);
                doneIcon.setVisibility(8);
                downloadAnim.setVisibility(8);
                downloadIcon.setVisibility(0);
            } else {
                lockIcon.setVisibility(0);
                doneIcon.setVisibility(8);
                downloadAnim.setVisibility(8);
                downloadIcon.setVisibility(8);
            }
        } else if (ring.getType() == 1 || ring.getType() == 3 || requiresUnlock) {
            if (ringFile.exists()) {
                lockIcon.setVisibility(8);
                doneIcon.setVisibility(0);
                downloadAnim.setVisibility(8);
                downloadIcon.setVisibility(8);
            } else if (App.isMember() || isUnlocked) {
                lockIcon.setVisibility(8);
                doneIcon.setVisibility(8);
                downloadAnim.setVisibility(8);
                downloadIcon.setVisibility(0);
            } else {
                lockIcon.setVisibility(0);
                doneIcon.setVisibility(8);
                downloadAnim.setVisibility(8);
                downloadIcon.setVisibility(8);
            }
        } else {
            // Rings of the other types never show the lock: they show done if the file exists and
            // download if it does not.
            if (ringFile.exists()) {
                lockIcon.setVisibility(8);
                doneIcon.setVisibility(0);
                downloadAnim.setVisibility(8);
                downloadIcon.setVisibility(8);
            } else {
                lockIcon.setVisibility(8);
                doneIcon.setVisibility(8);
                downloadAnim.setVisibility(8);
                downloadIcon.setVisibility(0);
            }
        }
        // Each listener is built on every bind and captures the layout position as it was at that
        // moment, together with the views of this row.
        playIcon.setOnClickListener(new DetailClickListener(this, ring, ringFile, isUnlocked, lockIcon, downloadAnim, downloadIcon, doneIcon,
                playIcon, pos, progressBar, seekBar));
        categoryView.setOnClickListener(new FestivalTabClickListener(playIcon, 3));
        likeContainer.setOnClickListener(new LikeClickListener(this, ring, likeAnim, pos, likeIcon));
        lockIcon.setOnClickListener(new RewardRingtoneClickListener(this, lockIcon, downloadAnim, ring, doneIcon, downloadIcon, pos));
        doneIcon.setOnClickListener(new PlayOrPermissionClickListener(this, pos, downloadAnim, ring));
        downloadIcon.setOnClickListener(new PlayOrUnlockClickListener(this, pos, downloadAnim, ring, downloadIcon, doneIcon));
        // The like animation is set to its end frame for a favourite ring and to its start frame
        // for any other ring.
        if (ring.getIsFav()) {
            likeAnim.setProgress(1.0F);
        } else {
            likeAnim.setProgress(0.0F);
        }
        // Looks up views already held above under other names. likeView is likeAnim, likeBg is
        // likeIcon, unlockBg is doneIcon, coverImage is coverView and lottieView is downloadAnim.
        LottieAnimationView likeView = holder.getView(R.id.iv_download_fav);
        ImageView likeBg = holder.getView(R.id.iv_download_fav_bg_icon);
        ImageView unlockBg = holder.getView(R.id.iv_download_done);
        ImageView coverImage = holder.getView(R.id.iv_img);
        LottieAnimationView lottieView = holder.getView(R.id.iv_download);
        // The animated like view is hidden, so the static image in likeBg is what shows the
        // favourite state.
        likeView.setVisibility(8);
        likeBg.setVisibility(0);
        // Picks one of three backgrounds by row position. For example, position 7 gives 7 % 3 = 1,
        // which selects background_02.
        int adOffset = holder.getLayoutPosition() % 3;
        if (themeStyle == 0) {
            likeView.setAnimation("new/like/like.zip");
            lottieView.setAnimation("new/download.json");
            if (ring.getIsFav()) {
                likeBg.setImageResource(R.mipmap.ic_item_fav_yes);
            } else {
                likeBg.setImageResource(R.mipmap.ic_item_fav_no);
            }
            unlockBg.setImageResource(R.mipmap.ic_ring_download_done_light);
            if (adOffset == 0) {
                Context context1 = getContext();
                RequestManager requestManager = Glide.with(context1);
                // Decodes the image as RGB_565 and blurs it. Glide replaces the earlier request on
                // the same view, so this background takes the place of the ring cover in theme 0.
                RequestOptions blurOptions = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565);
                blurOptions = blurOptions.apply(RequestOptions.bitmapTransform(new BlurTransformation(context1)));
                requestManager.load(R.mipmap.ring_item_background_01).apply(blurOptions).into(coverImage);
            } else if (adOffset == 1) {
                Context context1 = getContext();
                RequestManager requestManager = Glide.with(context1);
                RequestOptions blurOptions = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565);
                blurOptions = blurOptions.apply(RequestOptions.bitmapTransform(new BlurTransformation(context1)));
                requestManager.load(R.mipmap.ring_item_background_02).apply(blurOptions).into(coverImage);
            } else if (adOffset == 2) {
                Context context1 = getContext();
                RequestManager requestManager = Glide.with(context1);
                RequestOptions blurOptions = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565);
                blurOptions = blurOptions.apply(RequestOptions.bitmapTransform(new BlurTransformation(context1)));
                requestManager.load(R.mipmap.ring_item_background_03).apply(blurOptions).into(coverImage);
            }
        } else if (themeStyle == 1) {
            likeView.setAnimation("likeIt.json");
            lottieView.setAnimation("downloading.json");
            if (ring.getIsFav()) {
                likeBg.setImageResource(R.drawable.item_fav_yes_dark);
            } else {
                likeBg.setImageResource(R.drawable.item_fav_no_dark);
            }
            unlockBg.setImageResource(R.mipmap.ic_ring_download_done_dark);
            Context context1 = getContext();
            // Loads the ring's own image again, into the same view that received it at the top of
            // convert.
            Glide.with(context1).load(ring.getRingImg()).into(coverImage);
        }
    }

    /**
     * If this ring is the one playing, it calls startPlayback with false and does not go through
     * startPlay. isNewlyStarted records which of the two paths was taken and is passed on to
     * PlayActivity.
     */
    public final void togglePlay(Ring ring, int position, ImageView playIcon, ProgressBar progressBar, AppCompatSeekBar seekBar) {
        boolean isNewlyStarted;
        if (playingRing != null && ring.getRingId().equals(playingRing.getRingId()) && isPlaying) {
            PlayerCommands.startPlayback(activity, getData(), position, false);
            isNewlyStarted = false;
        } else {
            startPlay(playIcon, progressBar, seekBar, ring, position);
            isNewlyStarted = true;
        }
        // Redraws the row that was selected before, if it is a different one, so that its play
        // controls update.
        if (selectedPosition != -1 && selectedPosition != position) {
            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
        selectedPosition = position;
        // Opens PlayActivity only when the play plan is not 0. It passes playingRing as it is held
        // at this point, because this method does not assign it.
        if (PlanConfigKt.getPlayPlan() != 0) {
            PlayActivity.launch(activity, getData(), playingRing, position, isNewlyStarted, false, -1);
        }
    }

    /**
     * Logs the play events, sends a broadcast that has no extras, then shows the progress bar in
     * place of the play icon and resets the seek bar to 0. After that it starts playback of the
     * whole list at this position, with the flag set to true.
     */
    public final void startPlay(ImageView playIcon, ProgressBar progressBar, AppCompatSeekBar seekBar, Ring ring, int position) {
        EventTracker.logEvent("S_RINGTONE_PLAY");
        seekBar.setVisibility(0);
        Intent intent = new Intent("com.mx.evnelia.pro.NETWORK_BROADCAST");
        activity.sendBroadcast(intent);
        EventTracker.logEventWithPair(ring.getRingCategory(), "click", ring.getRingName());
        playIcon.setVisibility(8);
        progressBar.setVisibility(0);
        seekBar.setProgress(0);
        PlayerCommands.startPlayback(activity, getData(), position, true);
    }
}
