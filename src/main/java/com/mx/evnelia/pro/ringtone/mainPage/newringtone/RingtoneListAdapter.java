/*
 * Binds Ring items into item_ringtone_layout rows and keeps the list's playback state
 * (playingRing, isPlaying, playProgress, playDuration, playingPosition) that each bind reads.
 * convert fills text and remaining time, and shows the seek bar only on the ring currently
 * playing. It chooses one of the lock, make-as-default and download-loading icons from the ring
 * type, whether its mp3 exists, membership and a per-ring unlock flag. It then attaches fresh
 * click listeners built from the adapter and the row's views, and applies theme visuals.
 * onItemPlay either re-issues playback for the current ring or starts a new one through
 * startPlayback, then refreshes the previously playing row.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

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
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.io.File;
import java.util.List;

import app.analytics.EventTracker;
import app.config.AppConstants;
import app.config.PlanConfigKt;
import app.config.PrefsManager;
import app.model2.PlayerCommands;
import app.time.TimeUtils;
import app.ui.rewarded.RewardedAdDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation;

public final class RingtoneListAdapter extends BaseQuickAdapter<Ring, BaseViewHolder> {
    public final BaseBillingActivity activity;
    /**
     * Matched by ringId against each item to find the row to draw as playing; null means no row
     * matches.
     */
    public Ring playingRing;
    public Ring selectedRing;
    public int selectedPosition;
    /**
     * -1 means no row is marked playing; onItemPlay uses the old value to rebind that row.
     */
    public int playingPosition = -1;
    public int lastClickPosition = -1;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Ring> unlockLauncher;
    /**
     * playProgress and playDuration share one unit; convert scales their ratio onto each item's
     * music time, and a playDuration of 0 turns that calculation off.
     */
    public long playProgress;
    public long playDuration;
    /**
     * Handed unchanged to every PermissionBottomDialog that PlayButtonListener builds.
     */
    public Action0[] callbacks;
    public RewardedAdDialog adapterHelper;
    public boolean isPlaying;


    /**
     * 0 and 1 pick a theme in convert; any other value leaves the favourite, download and
     * background visuals unset by the theme switch.
     */
    public int themeStyle = 0;

    public RingtoneListAdapter(BaseBillingActivity baseBillingActivity, @Nullable List<Ring> data,  ActivityResultLauncher<String[]> launcher, ActivityResultLauncher<Ring> unlockLauncher, Action0[] callbacks) {
        super(R.layout.item_ringtone_layout, data);
        // Read once here, so changing the theme preference later does not affect an adapter that
        // already exists.
        themeStyle = PrefsManager.getInstance().getInt("theme_key", 0);
        this.activity = baseBillingActivity;
        this.permissionLauncher = launcher;
        this.unlockLauncher = unlockLauncher;
        this.callbacks = callbacks;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Ring item) {
        ImageView img = helper.getView(R.id.iv_img);

        ImageView playBtn = helper.getView(R.id.iv_play);
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        TextView ringName = helper.getView(R.id.iv_name);
        LottieAnimationView lottieFav = helper.getView(R.id.lottie_favIt);
        LottieAnimationView lottieDownload = helper.getView(R.id.lottie_download);
         ImageView lockImg = helper.getView(R.id.iv_lock);
        ImageView makeAsDefaultImg = helper.getView(R.id.iv_make_it_default);

        ImageView ivDownloadLoading = helper.getView(R.id.iv_download_loading);
        LinearLayout mainConstraint = helper.getView(R.id.tv_main_constraint);
        AppCompatSeekBar seekBar = helper.getView(R.id.seek_bar);
        View linearFav = helper.getView(R.id.linear_fav);
        ImageView lottieFavBg = helper.getView(R.id.lottie_favBg);
        seekBar.setOnTouchListener(NoOpTouchListener.INSTANCE);
        Context context = getContext();
        // The theme switch below can overwrite this image, because its img11Ref is this same
        // iv_img view.
        Glide.with(context).load(item.getRingImg()).into(img);
        ringName.setText(item.getRingName());

        TextView tvCategoryName = helper.getView(R.id.iv_review) ;
        TextView tvAuthor = helper.getView(R.id.tv_author);
        // Category and duration show only when layoutMode is 1; in every other mode both views are
        // GONE.
        int layoutMode = AppConstants.layoutMode;
        if (layoutMode == 1) {
            tvCategoryName.setVisibility(View.VISIBLE);
            tvAuthor.setVisibility(View.VISIBLE);

            tvCategoryName.setText(item.getRingCategory());

            // Remaining time = (duration − progress) × musicTime / duration, multiplied before
            // dividing to keep precision. Example: duration 200000, progress 50000 and musicTime
            // 40000 give 150000 × 40000 / 200000 = 30000.
            if(playDuration != 0 && isPlaying && playingRing != null && item.getRingId().equals(playingRing.getRingId())){
                    long remainingDuration = (playDuration - playProgress) * item.getMusicTime() / playDuration;
                    String text = TimeUtils.formatMinutesSeconds(remainingDuration);

                tvAuthor.setText(text);
                }else if(item.getMusicTime() < 1000){
                tvAuthor.setText("00:01");
            } else {
                tvAuthor.setText(TimeUtils.formatMinutesSeconds(item.getMusicTime()));
            }


        } else {
            tvCategoryName.setVisibility(View.GONE);
            tvAuthor.setVisibility(View.GONE);
        }

        // Captured at bind time and stored in each listener below; the listeners keep this value
        // until the row is bound again.
        int position = helper.getLayoutPosition();

        // A row counts as current only while isPlaying is true, so a paused ring is drawn like any
        // other row.
        boolean isSame = playingRing != null && item.getRingId().equals(playingRing.getRingId()) && isPlaying;
        if (isSame) {
            seekBar.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // The long playback values are cast to int for the seek bar.
            seekBar.setMax((int) playDuration);
            seekBar.setProgress((int) playProgress);
            if(isPlaying){
                playBtn.setImageResource(R.drawable.ic_ring_rause);
            }else {
                playBtn.setImageResource(R.drawable.baseline_play_arrow_24);
            }
        } else {
            playBtn.setImageResource(R.drawable.baseline_play_arrow_24);
            playBtn.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // INVISIBLE keeps the seek bar's space, so rows keep the same height whether or not
            // they are playing.
            seekBar.setVisibility(View.INVISIBLE);
        }
         // The path is the ring directory plus the ring name plus ".mp3", e.g. "Rain" gives
         // Rain.mp3, so two rings with the same name map to the same file.
         File ringFile = new File(com.mx.evnelia.pro.utils.RingFiles.getRingDir(activity), String.format("%s%s", item.getRingName(), ".mp3"));
        // A per-ring preference keyed by "KEY_IS_RINGTONE_UNLOCK" plus the ring id; it defaults to
        // false.
        boolean isRewarded = PrefsManager.getInstance().getBoolean("KEY_IS_RINGTONE_UNLOCK" + item.getRingId(), false);
         int RING_TYPE_PAID =2;
        // Types 2 and 4 need membership: if the file exists, make-as-default shows; else a member
        // sees download-loading; else the lock shows. A reward unlock is not checked here.
        if (item.getType() == RING_TYPE_PAID || item.getType() == 4) {
            if (ringFile.exists()) {
                lockImg.setVisibility(View.GONE);
                makeAsDefaultImg.setVisibility(View.VISIBLE);
                lottieDownload.setVisibility(View.GONE);
                ivDownloadLoading.setVisibility(View.GONE);
            }else if (!ringFile.exists() && App.isMember()) {
                lockImg.setVisibility(View.GONE);
                makeAsDefaultImg.setVisibility(View.GONE);
                lottieDownload.setVisibility(View.GONE);
                ivDownloadLoading.setVisibility(View.VISIBLE);
            } else {
                lockImg.setVisibility(View.VISIBLE);
                makeAsDefaultImg.setVisibility(View.GONE);
                lottieDownload.setVisibility(View.GONE);
                ivDownloadLoading.setVisibility(View.GONE);
            }
        } else {
            // Types 1 and 3 also accept a reward unlock (isRewarded) in place of membership before
            // showing download-loading.
            if (item.getType() == 1 || item.getType() == 3) {
                if (ringFile.exists()) {
                    lockImg.setVisibility(View.GONE);
                    makeAsDefaultImg.setVisibility(View.VISIBLE);
                    lottieDownload.setVisibility(View.GONE);
                    ivDownloadLoading.setVisibility(View.GONE);
                }else if (App.isMember() || isRewarded) {
                    lockImg.setVisibility(View.GONE);
                    makeAsDefaultImg.setVisibility(View.GONE);
                    lottieDownload.setVisibility(View.GONE);
                    ivDownloadLoading.setVisibility(View.VISIBLE);
                } else {
                    lockImg.setVisibility(View.VISIBLE);
                    makeAsDefaultImg.setVisibility(View.GONE);
                    lottieDownload.setVisibility(View.GONE);
                    ivDownloadLoading.setVisibility(View.GONE);
                }
            } else {
                // Every other type is never locked; only file existence chooses between
                // make-as-default and download-loading.
                if (ringFile.exists()) {
                    lockImg.setVisibility(View.GONE);
                        makeAsDefaultImg.setVisibility(View.VISIBLE);
                    
                    lottieDownload.setVisibility(View.GONE);
                    ivDownloadLoading.setVisibility(View.GONE);
                }else {
                    lockImg.setVisibility(View.GONE);
                    makeAsDefaultImg.setVisibility(View.GONE);
                    lottieDownload.setVisibility(View.GONE);
                    ivDownloadLoading.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners are created anew on each bind, so a recycled view always acts on its current
        // item, views and position.
        playBtn.setOnClickListener(new RingPlayClickListener(this, item, ringFile, isRewarded , lockImg,  lottieDownload, ivDownloadLoading, makeAsDefaultImg, playBtn, position, progressBar, seekBar));
        // A tap anywhere on the row is routed to the play button's listener.
        mainConstraint.setOnClickListener(new ProxyClickListener(playBtn));
        linearFav.setOnClickListener(new FavoriteClickListener(this, item, lottieFav, position, lottieFavBg));
        lockImg.setOnClickListener(new RewardDialogClickListener(this, lockImg, lottieDownload, item, makeAsDefaultImg, ivDownloadLoading, position));
        makeAsDefaultImg.setOnClickListener(new PlayClickListener(this, position, lottieDownload, item));
        ivDownloadLoading.setOnClickListener(new PlayButtonListener(this, position, lottieDownload,item, ivDownloadLoading, makeAsDefaultImg));

        // Progress 1 shows the Lottie's final frame (favourited); 0 shows its first frame.
        if (item.getIsFav()) {
            lottieFav.setProgress(1f);
        } else {
            lottieFav.setProgress(0f);
        }


        // These look up the same views again under swapped names: lottieFavBgRef is the
        // lottie_favIt animation and lottieFavRef is the lottie_favBg image.
        LottieAnimationView lottieFavBgRef  = helper.getView(R.id.lottie_favIt);
        ImageView lottieFavRef = helper.getView(R.id.lottie_favBg);
        ImageView makeasDefaultRef = helper.getView(R.id.iv_make_it_default);
        ImageView img11Ref = helper.getView(R.id.iv_img);
        LottieAnimationView lottieDownloadRef = helper.getView(R.id.lottie_download);

       // The favourite animation is hidden and the static favourite image shown, so the progress
       // set just above applies to a hidden view.
       lottieFavBgRef.setVisibility(View.GONE);
       lottieFavRef.setVisibility(View.VISIBLE);
        // Cycles 0, 1, 2 by position; e.g. position 7 gives 1, which selects the working1
        // background.
        int glideIndex  = helper.getLayoutPosition()%3;

        switch (themeStyle) {
            case 0:
                lottieFavBgRef.setAnimation("new/like/like.zip");
                lottieDownloadRef.setAnimation("new/download.json");
                if (item.getIsFav()) {
                    lottieFavRef.setImageResource(R.drawable.item_fav_yes_old);
                } else {
                    lottieFavRef.setImageResource(R.drawable.item_fav_no_old);
                }
                makeasDefaultRef.setImageResource(R.drawable.baseline_download_bg);
                if(glideIndex == 0){
                    Context itemContext = getContext();
                    RequestManager applyScale = Glide.with(itemContext);
                    // RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory of this
                    // blurred background bitmap.
                    applyScale.load(R.drawable.working).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(itemContext))).into(img11Ref);
                }else if(glideIndex == 1){
                    Context itemContext = getContext();
                    RequestManager applyScale = Glide.with(itemContext);
                    applyScale.load(R.drawable.working1).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(itemContext))).into(img11Ref);
                }else if(glideIndex == 2){
                    Context itemContext = getContext();
                    RequestManager applyScale = Glide.with(itemContext);
                    applyScale.load(R.drawable.working2).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(itemContext))).into(img11Ref);
                }

                break;

            // Theme 1 reloads the ring's own image into iv_img instead of a blurred background.
            case 1:
                lottieFavBgRef.setAnimation("likeIt.json");
                lottieDownloadRef.setAnimation("downloading.json");
                if (item.getIsFav()) {
                    lottieFavRef.setImageResource(R.drawable.ic_fav_yes);
                } else {
                    lottieFavRef.setImageResource(R.drawable.ic_fav_no);
                }
                makeasDefaultRef.setImageResource(R.drawable.download_bg);

                Context themeContext = getContext();
                Glide.with(themeContext).load(item.getRingImg()).into(img11Ref);
                break;

            default:

                break;
        }
    }

    /**
     * Handles a play tap for a row. The current ring is sent again to PlayerCommands with its last
     * flag false; any other ring goes through startPlayback, which passes true.
     */
    public final void onItemPlay(Ring item, final int position, final ImageView iv_play, final ProgressBar progress_bar, final AppCompatSeekBar seekBar)  {
        boolean isSame =  playingRing != null && item.getRingId().equals(playingRing.getRingId()) && isPlaying;

        boolean isNewPlay; // 标记是否为新播放

        if (isSame) {
            PlayerCommands.startPlayback(activity, getData(), position, false);
            isNewPlay = false;
        } else {
            startPlayback(iv_play, progress_bar, seekBar, item, position);
            isNewPlay = true;
        }

        // The previously playing row is rebound so it drops its seek bar and play state.
        if (playingPosition != -1 && playingPosition != position) {
            notifyItemChanged(playingPosition);
            playingPosition = -1;
        }

        playingPosition = position;


        // A non-zero play plan also opens PlayActivity, passing whether this tap started a new
        // ring and −1 as the last argument.
        if( PlanConfigKt.getPlayPlan() !=0) {
            PlayActivity.launch(activity, getData(), playingRing, position, isNewPlay, false, -1);
        }
    }

    /**
     * Starts playback of a new ring: logs analytics, sends the NETWORK_BROADCAST intent, and
     * switches the row to a loading look before issuing the player command.
     */
    public final void startPlayback(ImageView iv_play, ProgressBar progress_bar, AppCompatSeekBar seekBar, Ring item, int position) {
        EventTracker.logEvent("S_RINGTONE_PLAY");
        seekBar.setVisibility(View.VISIBLE);

        Intent intent = new Intent("com.mx.evnelia.pro.NETWORK_BROADCAST");
        activity.sendBroadcast(intent);

        EventTracker.logEventWithPair(item.getRingCategory(), "click", item.getRingName());

        // The progress bar replaces the play button until convert rebinds the row, which hides the
        // progress bar again.
        iv_play.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        // The seek bar is reset to 0 so the old ring's position does not show while the new one
        // loads.
        seekBar.setProgress(0);
        PlayerCommands.startPlayback(activity, getData(), position, true);
    }

}
