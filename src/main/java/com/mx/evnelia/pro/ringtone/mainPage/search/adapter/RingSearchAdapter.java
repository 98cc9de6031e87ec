/*
 * Binds ringtone search results into item_hot_ring rows and drives inline preview playback. Each
 * bind reads the shared playback fields (playingRing, isPlaying, currentPosition, totalPosition)
 * to draw the seek bar and remaining time. It also decides which action icon to show from the
 * ring's type, the local mp3, and membership or reward status, then attaches click listeners that
 * hold this adapter. playRing and startPlay start playback through PlayerCommands.
 * onPlayProgressUpdate stores each progress event in those fields and refreshes only the rows
 * whose state changed.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;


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

import app.analytics.EventTracker;
import app.model2.PlayerCommands;
import app.config.AppConstants;
import app.config.PlanConfigKt;
import app.config.PrefsManager;
import app.provider.CategoryUnlockConfig;
import app.time.TimeUtils;
import app.ui.rewarded.RewardedAdDialog;
import app.ui2.ScreenCallClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.NoOpTouchListener;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.io.File;
import java.util.List;

import billing.purchase.CategoryLookupKt;

public final class RingSearchAdapter extends BaseQuickAdapter<Ring, BaseViewHolder> {
    public final BaseBillingActivity activity;
    /**
     * The ring from the latest progress event; rows compare against it by ring id, not by
     * identity.
     */
    public Ring playingRing;
    public boolean isPlaying;
    /**
     * Row of the last playRing call, or -1 for none. It is redrawn and cleared when another row is
     * played or when the next progress event arrives, and that rebind is what hides its loading
     * spinner.
     */
    public int selectedPosition = -1;
    /**
     * Row index found for lastRing during the last scan of the data, or -1. listSize and lastRing
     * record the list length and ring of that scan, so onPlayProgressUpdate can skip rescanning.
     */
    public int lastPlayingPosition = -1;
    /**
     * Position and length from the latest progress event. They set the seek bar's progress and max
     * and the remaining-time ratio in convert.
     */
    public long currentPosition;
    public long totalPosition;
    public int listSize;
    public Ring lastRing;
    public int theme = 0;
    public RewardedAdDialog settings;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Ring> ringLauncher;
    public Action0[] actions;


    public RingSearchAdapter(BaseBillingActivity activity, @Nullable List<Ring> data, ActivityResultLauncher<String[]> permissionLauncher, ActivityResultLauncher<Ring> ringLauncher, Action0[] actions) {
        super(R.layout.item_hot_ring, data);
        this.activity = activity;
        // The theme is read once here, so a changed preference only takes effect in a newly built
        // adapter.
        theme = PrefsManager.getInstance().getInt("theme_key", 0);
        this.permissionLauncher = permissionLauncher;
        this.ringLauncher = ringLauncher;
        this.actions = actions;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Ring item) {
        ImageView head = helper.getView(R.id.image);
        ImageView play = helper.getView(R.id.play);
        ProgressBar pro = helper.getView(R.id.pro);
        TextView text = helper.getView(R.id.text);
        LottieAnimationView favLottie = helper.getView(R.id.favLottie);
        LottieAnimationView downLottie = helper.getView(R.id.downLottie);
        ImageView addFav = helper.getView(R.id.addFav);
        ImageView doneIcon = helper.getView(R.id.doneIcon);
        ImageView lockIcon = helper.getView(R.id.lockIcon);
        LinearLayout setting = helper.getView(R.id.setting);
        AppCompatSeekBar appCompatSeekBar = helper.getView(R.id.appCompatSeekBar);
        View favLayout = helper.getView(R.id.favLayout);
        ImageView flHeart = helper.getView(R.id.flHeart);

        appCompatSeekBar.setOnTouchListener(NoOpTouchListener.INSTANCE);

        Context imgContext = getContext();
        com.bumptech.glide.Glide.with(imgContext).load(item.getRingImg()).into(head);
        text.setText(item.getRingName());

        TextView categoryTextView = helper.getView(R.id.category_text_view);
        TextView duration_text_view = helper.getView(R.id.duration_text_view);
        // Show category text view and set its visibility to visible only for display mode 1
        if (AppConstants.displayMode == 1) {
            categoryTextView.setVisibility(View.VISIBLE);
            duration_text_view.setVisibility(View.VISIBLE);
            categoryTextView.setText(item.getRingCategory());
            // Remaining time scales the ring's musicTime by the unplayed share of the player's
            // total. For example, musicTime 30000, total 60000 and current 15000 give 30000 *
            // 45000 / 60000 = 22500. The totalPosition != 0 check guards the division before any
            // progress event has arrived.
            if (totalPosition != 0 && isPlaying && playingRing != null && item.getRingId().equals(playingRing.getRingId())) {
                long remainingDurationMs = (item.getMusicTime() * (totalPosition - currentPosition)) / totalPosition;
                String formattedRemainingDuration = TimeUtils.formatMinutesSeconds(remainingDurationMs);
                duration_text_view.setText(formattedRemainingDuration);
            } else {
                long totalDurationMs = item.getMusicTime();
                // Anything under one second is shown as 00:01 instead of being formatted.
                if (totalDurationMs < 1_000) {
                    duration_text_view.setText("00:01");
                }
                else
                {
                    String formattedRemainingDuration = TimeUtils.formatMinutesSeconds(totalDurationMs);
                    duration_text_view.setText(formattedRemainingDuration);
                }

            }
        } else {
            categoryTextView.setVisibility(View.GONE);
            duration_text_view.setVisibility(View.GONE);
        }


        //获取当前View的Position
        int position = helper.getLayoutPosition();
        // Only the row whose ring id matches the playing ring, while playback is active, shows the
        // seek bar. Every other row resets to the play icon with spinner and bar hidden, which
        // also clears leftover state on recycled views.
        if (playingRing != null && item.getRingId().equals(playingRing.getRingId()) && isPlaying) {
            appCompatSeekBar.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            pro.setVisibility(View.GONE);
            appCompatSeekBar.setMax((int) totalPosition);
            //播放播放含的总时长添加到进度条
            appCompatSeekBar.setProgress((int) currentPosition);
            if (isPlaying) {
                play.setImageResource(R.mipmap.icon_close_ring);
            } else {
                play.setImageResource(R.mipmap.icon_play_ring);
            }
        } else {
            play.setImageResource(R.mipmap.icon_play_ring);
            play.setVisibility(View.VISIBLE);
            pro.setVisibility(View.GONE);
            appCompatSeekBar.setVisibility(View.INVISIBLE);
        }
        // When both comma-separated fields of AppConstants.cacheDirName equal 1, the ring's type
        // is overwritten from its category's unlock type. Type 0 or an unlocked category gives 0,
        // 1 gives 2, 2 and 3 give 1, and any other value leaves the type unchanged. The change is
        // written onto the data item itself. Any exception, such as fewer than two fields, is
        // printed and the stored type is kept.
        try {
            String input = AppConstants.cacheDirName;
            String[] parts = input.split(",");
            if (parts[0].equals("1") && parts[1].equals("1")) {
                // Map the category's status to the ring's type
                String status = CategoryUnlockConfig.INSTANCE.getCategoryUnlockType(item.getCategoryId());
                if (status.equals("0") || CategoryUnlockConfig.INSTANCE.isCategoryUnlocked(item.getCategoryId())) {
                    item.setType(0);
                } else {
                    if (status.equals("1")) {
                        item.setType(2);
                    } else if (status.equals("2")) {
                        item.setType(1);
                    } else if (status.equals("3")) {
                        item.setType(1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same path that PlayClickListener2 checks. When this file exists, every branch below
        // shows the done icon.
        File docDir = com.mx.evnelia.pro.utils.RingFiles.getRingDir(activity);
        File localFile = new File(docDir, String.format("%s%s", item.getRingName(), ".mp3"));

        String key = "KEY_IS_RINGTONE_UNLOCK" + item.getRingId();
        // reward is true when this ring's own unlock preference is set or its category status is
        // 1. It only affects the icon choice for types 1 and 3, and it is passed on to the play
        // listener.
        boolean categoryLockedStatus = CategoryLookupKt.getCategoryStatus(String.valueOf(item.getCategoryId())) == 1;
        boolean reward = PrefsManager.getInstance().getBoolean(key, false) || categoryLockedStatus;
        // Each branch shows exactly one of addFav, doneIcon and lockIcon and hides downLottie. For
        // types 2 and 4 without the file, non-members get addFav and members get lockIcon; for
        // example, type 2, no file, member gives lockIcon.
        if (item.getType() == 2 || item.getType() == 4) {
            if (localFile.exists()) {
                addFav.setVisibility(View.GONE);
                doneIcon.setVisibility(View.VISIBLE);
                downLottie.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
            } else {
                if (localFile.exists() || !App.isMember()) {
                    addFav.setVisibility(View.VISIBLE);
                    doneIcon.setVisibility(View.GONE);
                    downLottie.setVisibility(View.GONE);
                    lockIcon.setVisibility(View.GONE);
                } else {
                        addFav.setVisibility(View.GONE);
                        doneIcon.setVisibility(View.GONE);
                        downLottie.setVisibility(View.GONE);
                        lockIcon.setVisibility(View.VISIBLE);
                }
            }
        } else if (item.getType() == 1 || item.getType() == 3) {
            if (localFile.exists()) {
                addFav.setVisibility(View.GONE);
                doneIcon.setVisibility(View.VISIBLE);
                downLottie.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
            } else {
                if (App.isMember() || reward) {
                    addFav.setVisibility(View.GONE);
                    doneIcon.setVisibility(View.GONE);
                    downLottie.setVisibility(View.GONE);
                    lockIcon.setVisibility(View.VISIBLE);
                } else {
                    addFav.setVisibility(View.VISIBLE);
                    doneIcon.setVisibility(View.GONE);
                    downLottie.setVisibility(View.GONE);
                    lockIcon.setVisibility(View.GONE);
                }
            }
        } else {
            if (localFile.exists()) {
                addFav.setVisibility(View.GONE);
                doneIcon.setVisibility(View.VISIBLE);
                downLottie.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
            } else {

                addFav.setVisibility(View.GONE);
                doneIcon.setVisibility(View.GONE);
                downLottie.setVisibility(View.GONE);
                lockIcon.setVisibility(View.VISIBLE);

            }
        }

        // 点击播放按钮
        play.setOnClickListener(new DownloadClickListener(this, item, localFile, reward, addFav, downLottie, lockIcon, doneIcon, play, position, pro, appCompatSeekBar));
        // 点击设置按钮
        setting.setOnClickListener(new ScreenCallClickListener(play, 1));
        // 点击发光按钮
        favLayout.setOnClickListener(new FavoriteClickListener(this, item, favLottie, position, flHeart));
        // Each listener is created fresh per bind with this row's position and views, so a
        // recycled row never keeps a previous item's handler.
        addFav.setOnClickListener(new RewardClickListener(this, addFav, downLottie, item, doneIcon, lockIcon, position));
        doneIcon.setOnClickListener(new PlayClickListener2(this, position, downLottie, item));
        lockIcon.setOnClickListener(new PlayClickListener(this, position, downLottie, item, lockIcon, doneIcon));

        // 根据发光按钮的状态来判断是否发光
        if (item.getIsFav()) {
            favLottie.setProgress(1);
        } else {
            favLottie.setProgress(0);
        }

        // These look up the same views again; favLottie is then hidden, and flHeart shows the
        // favourite state in its place.
        LottieAnimationView favLottie1 = helper.getView(R.id.favLottie);
        ImageView flHeart1 = helper.getView(R.id.flHeart);

        ImageView doneIcon1 = helper.getView(R.id.doneIcon);

        ImageView head1 = helper.getView(R.id.image);

        LottieAnimationView downLottie1 = helper.getView(R.id.downLottie);

        favLottie1.setVisibility(View.GONE);
        flHeart1.setVisibility(View.VISIBLE);
        // Theme 0 cycles blurred backgrounds by layout position: 0 red, 1 blue, 2 green. For
        // example, position 4 % 3 = 1 gives blue. These loads target the same view as the ring
        // image loaded earlier, so they take its place.
        int position1 = (helper.getLayoutPosition()) % 3;
        if (theme == 0) {
            favLottie1.setAnimation("new/like/like.zip");
            downLottie1.setAnimation("new/download.json");
            if (item.getIsFav()) {
                flHeart1.setImageResource(R.mipmap.icon_white_heart);
            } else {
                flHeart1.setImageResource(R.mipmap.icon_white_empty_heart);
            }
            doneIcon1.setImageResource(R.mipmap.ic_new_done);
            if (position1 == 0) {
                Context blurContext = getContext();
                com.bumptech.glide.RequestManager glideRequest = com.bumptech.glide.Glide.with(blurContext);
                // PREFER_RGB_565 lets Glide decode with two bytes per pixel instead of four before
                // the blur runs.
                glideRequest.load(R.mipmap.bg_red).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)).apply(RequestOptions.bitmapTransform(new BlurTransformation(blurContext))).into(head1);
            } else if (position1 == 1) {
                Context blurContext = getContext();
                com.bumptech.glide.RequestManager glideRequest = com.bumptech.glide.Glide.with(blurContext);
                glideRequest.load(R.mipmap.bg_blue).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)).apply(RequestOptions.bitmapTransform(new BlurTransformation(blurContext))).into(head1);
            } else if (position1 == 2) {
                Context blurContext = getContext();
                com.bumptech.glide.RequestManager glideRequest = com.bumptech.glide.Glide.with(blurContext);
                glideRequest.load(R.mipmap.bg_green).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)).apply(RequestOptions.bitmapTransform(new BlurTransformation(blurContext))).into(head1);
            }
        } else if (theme == 1) {
            favLottie1.setAnimation("likeIt.json");
            downLottie1.setAnimation("downloading.json");
            if (item.getIsFav()) {
                flHeart1.setImageResource(R.drawable.heart2);
            } else {
                flHeart1.setImageResource(R.drawable.heart1);
            }
            doneIcon1.setImageResource(R.mipmap.ic_done);
            Context imageContext = getContext();
            com.bumptech.glide.Glide.with(imageContext).load(item.getRingImg()).into(head1);
        }

    }

    @Override
    public final void removeAt(int position) {
        // Remember whether the removed item is the ring being played
        boolean rm = playingRing != null && getData().get(position).getRingId().equals(playingRing.getRingId()) ? true : false;
        super.removeAt(position);
        // After removal the same index holds the item that followed, so playback is requested at
        // that index with the last argument false.
        if (rm) {
            PlayerCommands.startPlayback(activity, getData(), position, false);
        }
    }

    public final void playRing(Ring ring, int position, ImageView playImg, ProgressBar progressBar, AppCompatSeekBar musicSeekBar) {
        boolean playRing = true;
        // playRing ends up false exactly when this ring is the one already playing, and rm is its
        // opposite.
        if (playingRing != null && ring.getRingId().equals(playingRing.getRingId()) && isPlaying) {
            playRing = false;
        } else {
            playRing = true;
        }

        boolean rm = playingRing != null && ring.getRingId().equals(playingRing.getRingId()) && isPlaying ? true : false;
        // Tapping the ring that is already playing calls startPlayback with false; any other ring
        // goes through startPlay, which passes true.
        if (rm) {
            // 调用播放器
            PlayerCommands.startPlayback(activity, getData(), position, false);
        } else {
            startPlay(playImg, progressBar, musicSeekBar, ring,  position);
        }

        // Redraws the previously selected row before this one takes its place, so that row's
        // spinner from startPlay is cleared.
        if (selectedPosition != -1 && selectedPosition != position) {
            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }

        selectedPosition = position;

        // With a non-zero play plan the tap also opens PlayActivity. It passes playingRing as
        // known from the last progress event, and whether a new ring was just started.
        if (PlanConfigKt.getPlayPlan() != 0) {
            PlayActivity.launch(activity, getData(), playingRing, position, playRing, false, -1);
        }
    }


    /**
     * Puts the row into a loading state: play icon hidden, spinner shown, seek bar visible at 0.
     * It then sends the NETWORK_BROADCAST intent, logs two analytics events and starts playback at
     * position. convert restores the play icon the next time the row is rebound.
     */
    public final void startPlay(ImageView playImg, ProgressBar progressBar, AppCompatSeekBar musicSeekBar, Ring ring, int position) {
        //adLogEvent Start Play ring
        EventTracker.logEvent("S_RINGTONE_PLAY");

        musicSeekBar.setVisibility(View.VISIBLE);

        Intent intent = new Intent("com.mx.evnelia.pro.NETWORK_BROADCAST");
        activity.sendBroadcast(intent);
        //adLogEvent Result Category Ring Name
        EventTracker.logEventWithPair(ring.getRingCategory(), "click", ring.getRingName());
        playImg.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        musicSeekBar.setProgress(0);
        PlayerCommands.startPlayback(activity, getData(), position, true);
    }

    /**
     * Runs for each progress event. The shared fields are updated first because the
     * notifyItemChanged calls below rebind rows through convert, which reads them.
     */
    public final void onPlayProgressUpdate(RingUpdatePlayProgressEvent event) {
        isPlaying = event.isPlaying();
        currentPosition = event.getCurrentPosition();
        totalPosition = event.getTotalPosition();
        playingRing = event.getRing();
        // A changed list size means the cached row index may point at a different item, so it is
        // dropped and the ring is searched for again.
        if (getData().size() != listSize) {
            lastPlayingPosition = -1;
            lastRing = null;
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
        // Same ring as the previous scan: only its row is refreshed to advance the seek bar and
        // time, with no list scan.
        if (lastRing != null && lastRing.getRingId().equals(event.getRing().getRingId())) {
            if (lastPlayingPosition != -1) {
                notifyItemChanged(lastPlayingPosition);
            }
            return;
        }
        // For a new ring, the old row is first redrawn back to its idle icons. Then the first row
        // with a matching ring id becomes lastPlayingPosition; if no row matches, it stays -1.
        if (lastPlayingPosition != -1) {
            notifyItemChanged(lastPlayingPosition);
            lastPlayingPosition = -1;
        }
        for (int i = 0; i < getData().size(); i++) {
            Ring ring = getData().get(i);
            if (event.getRing().getRingId().equals(ring.getRingId())) {
                lastPlayingPosition = i;
                notifyItemChanged(i);
                break;
            }
        }
        // listSize and lastRing are only updated on this scanning path, never on the early return
        // above.
        listSize = getData().size();
        lastRing = event.getRing();

    }


}
