/*
 * Binds Ring items into the rows of a BaseQuickAdapter list and drives playback and downloads from
 * those rows. convert() fills in each row's title, remaining time, seek bar and lock/use/download
 * icons. It reads these from the fields that onRingUpdate() copies out of each playback progress
 * event. It also attaches per-row click listeners that call back into onPlay(), downloadRing() and
 * showRewardDialog(). onPlay() and onRingUpdate() share playingPosition, lastPosition and lastRing
 * to pick which single rows to rebind with notifyItemChanged. removeAt() restarts playback when
 * the playing ring's row is removed.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.NoOpTouchListener;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation;
import com.mx.evnelia.pro.ringtone.views.CustomProgressBar;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.io.File;
import java.util.List;

import app.analytics.EventTracker;
import app.config.AppConstants;
import app.config.PlanConfigKt;
import app.config.PrefsManager;
import app.data.RingRepository;
import app.ui.events.ClickHandler;
import app.model2.PlayerCommands;
import app.provider.CategoryUnlockConfig;
import billing.purchase.CategoryLookupKt;
import app.ui.rewarded.RewardedAdDialog;
import app.time.TimeUtils;
import app.misc.util.RingDownloader;

public final class RingListAdapter extends BaseQuickAdapter<Ring, BaseViewHolder> {
    /**
     * The playback fields totalPosition, currentPosition, isPlaying and playingRing are
     * overwritten by every onRingUpdate call. convert reads them to draw the playing row's seek
     * bar and remaining time.
     */
    public long totalPosition;
    public long currentPosition;
    public boolean isPlaying;
    public final BaseBillingActivity activity;
    public String title;
    /**
     * A mode of 1 hides the lock, use and animation views and skips the per-row lock/download
     * logic in convert. The shorter constructor passes 0.
     */
    public final int mode;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Ring> rewardLauncher;
    public Action0[] actions;
    public Ring playingRing;
    /**
     * This is the row last tapped to play, set by onPlay. -1 means none. onPlay and onRingUpdate
     * both rebind this row and reset it to -1.
     */
    public int playingPosition = -1;
    /**
     * lastPosition, lastRing and lastListSize cache the data index of the ring from the last
     * progress event. This lets onRingUpdate skip scanning the list on each event; a change in
     * list size invalidates the cache.
     */
    public int lastPosition = -1;
    /**
     * The theme is read once, when the adapter is built, so a theme change only shows after a new
     * adapter is created.
     */
    public int theme = PrefsManager.getInstance().getInt("theme_key", 0);
    public int lastListSize;
    public Ring lastRing;


    public RingListAdapter(BaseBillingActivity activity, List<Ring> datas, String title,
                           ActivityResultLauncher<String[]> permissionLauncher,
                           ActivityResultLauncher<Ring> rewardLauncher, Action0[] actions) {
        this(activity, datas, title, 0, permissionLauncher, rewardLauncher, actions);
    }

    public RingListAdapter(BaseBillingActivity activity,
                           List<Ring> datas, String title, int mode,
                           ActivityResultLauncher<String[]> permissionLauncher,
                           ActivityResultLauncher<Ring> rewardLauncher, Action0[] actions) {
        super(R.layout.item_ring_common, datas);
        this.activity = activity;
        this.title = title;
        this.mode = mode;
        this.permissionLauncher = permissionLauncher;
        this.rewardLauncher = rewardLauncher;
        this.actions = actions;
    }

    @Override
    public final void convert(BaseViewHolder helper, Ring item) {
        ImageView imageView = helper.getView(R.id.iv_album);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        ProgressBar progressBar = helper.getView(R.id.pb_loading);
        TextView textView = helper.getView(R.id.tv_title);
        LottieAnimationView animationView = helper.getView(R.id.animationView);
        LottieAnimationView animationView1 = helper.getView(R.id.animationView1);
        ImageView iv_lock = helper.getView(R.id.iv_lock);
        ImageView iv_play = helper.getView(R.id.iv_use);
        ImageView iv_download = helper.getView(R.id.iv_download);
        LinearLayout linearLayout = helper.getView(R.id.linearLayout);
        AppCompatSeekBar seekBar = helper.getView(R.id.seekbar);
        View fav = helper.getView(R.id.fav);
        ImageView imgFav = helper.getView(R.id.img_fav);
        seekBar.setOnTouchListener(NoOpTouchListener.INSTANCE);
        Glide.with(getContext()).load(item.getRingImg()).into(imageView);
        textView.setText(item.getRingName());
        String openTime = "";
        TextView tvCategory = helper.getView(R.id.tv_category);
        TextView tvOpenTime = helper.getView(R.id.tv_opentime);
        if (AppConstants.showRingInfo == 1) {
            tvCategory.setVisibility(View.VISIBLE);
            tvOpenTime.setVisibility(View.VISIBLE);
            tvCategory.setText(item.getRingCategory());

            // Only the playing ring's row scales its length by the playback progress. Example:
            // musicTime 30000, total 200, current 50 gives 30000 * 150 / 200 = 22500. The
            // totalPosition check prevents division by zero.
            if (totalPosition != 0 && isPlaying && playingRing != null && item.getRingId().equals(playingRing.getRingId())) {
                openTime = TimeUtils.formatMinutesSeconds(item.getMusicTime() * (totalPosition - currentPosition) / totalPosition);
            } else {
                // Music times below 1000 are shown as a fixed "00:01" instead of being formatted.
                // For example, 500 gives "00:01", and 65000 goes through
                // TimeUtils.formatMinutesSeconds.
                if (item.getMusicTime() < 1000) {
                    openTime = "00:01";

                } else {
                    openTime = TimeUtils.formatMinutesSeconds(item.getMusicTime());
                }
            }
            tvOpenTime.setText(openTime);
        } else {

            tvCategory.setVisibility(View.GONE);
            tvOpenTime.setVisibility(View.GONE);
        }

        if (mode == 1) {
            // Setting INVISIBLE rather than GONE keeps the space these icons take, while the row's
            // container is stretched to fill its parent.
            animationView1.setVisibility(View.INVISIBLE);
            animationView.setVisibility(View.INVISIBLE);
            iv_lock.setVisibility(View.INVISIBLE);
            iv_play.setVisibility(View.INVISIBLE);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Captured at bind time and handed to the listeners: the ring's index in getData(), past
        // any header row. It goes stale if items move without a rebind.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();

        // Only the row whose ring id matches playingRing while isPlaying is true shows the seek
        // bar. Every other row gets the idle play icon and a hidden seek bar, so a recycled view
        // never keeps stale progress.
        if (playingRing != null && item.getRingId().equals(playingRing.getRingId()) && isPlaying) {

            seekBar.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            // The long positions are cast to int for the seek bar. Values above Integer.MAX_VALUE
            // would wrap.
            seekBar.setMax((int) totalPosition);
            seekBar.setProgress((int) currentPosition);
            // Inside this branch isPlaying is already true, so ic_v2_play_c is the icon that gets
            // set.
            if (isPlaying) {
                ivPlay.setImageResource(R.drawable.ic_v2_play_c);
            } else {
                ivPlay.setImageResource(R.drawable.ic_v2_play_b);
            }
        } else {
            ivPlay.setImageResource(R.drawable.ic_v2_play_b);
            ivPlay.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            seekBar.setVisibility(View.INVISIBLE);
        }

        try {
            // The type is only recomputed when the first two comma-separated switches are both
            // "1". The category's unlock type then maps as follows: "0", or an unlocked category,
            // gives 0; "1" gives 2; "2" and "3" give 1; any other value keeps the current type.
            // For example, "1,1" with unlock type "1" sets type 2. A value with fewer than two
            // fields, or a null, throws and lands in the catch, which leaves the type unchanged.
            String[] cacheArray = AppConstants.lockSwitches.split(",");
            if (cacheArray[0].equals("1") && cacheArray[1].equals("1")) {

                String type = CategoryUnlockConfig.INSTANCE.getCategoryUnlockType(item.getCategoryId());

                if (type.equals("0") || CategoryUnlockConfig.INSTANCE.isCategoryUnlocked(item.getCategoryId())) {
                    // setType changes the shared Ring object itself, so showRewardDialog later
                    // passes this computed type to the dialog builder.
                    item.setType(0);
                } else if (type.equals("1")) {
                    item.setType(2);
                } else if (type.equals("2")) {
                    item.setType(1);
                } else if (type.equals("3")) {
                    item.setType(1);
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mode != 1) {
            File dir = com.mx.evnelia.pro.utils.RingFiles.getRingDir(activity);

            // A ring counts as downloaded when "<ringName>.mp3" exists in the ring directory. A
            // renamed ring therefore looks not downloaded.
            File file = new File(dir, String.format("%s%s", item.getRingName(), ".mp3"));
            // The ring counts as purchased if it has its own unlock flag or if its category status
            // is anything other than 1. Only the type 1 and type 3 branch below reads this value.
            boolean isPurchased =
                    PrefsManager.getInstance()
                            .getBoolean("KEY_IS_RINGTONE_UNLOCK" + item.getRingId(), false)
                            || CategoryLookupKt.getCategoryStatus(String.valueOf(item.getCategoryId())) != 1;


            // For types 2 and 4 the choice runs in order: if the file exists, show the use icon;
            // otherwise members get the download icon; everyone else gets the lock. Purchase state
            // is not checked here.
            if (item.getType() == 2 || item.getType() == 4) {
                if (file.exists()) {
                    iv_lock.setVisibility(View.GONE);
                    iv_play.setVisibility(View.VISIBLE);
                    iv_download.setVisibility(View.GONE);
                    animationView1.setVisibility(View.GONE);
                } else if (!file.exists() && App.isMember()) {
                    iv_lock.setVisibility(View.GONE);
                    iv_play.setVisibility(View.GONE);
                    iv_download.setVisibility(View.VISIBLE);
                    animationView1.setVisibility(View.GONE);
                } else {
                    iv_lock.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.GONE);
                    iv_download.setVisibility(View.GONE);
                    animationView1.setVisibility(View.GONE);
                }
            } else if (item.getType() == 1 || item.getType() == 3) {
                if (file.exists()) {
                    iv_lock.setVisibility(View.GONE);
                    iv_play.setVisibility(View.VISIBLE);
                    iv_download.setVisibility(View.GONE);
                    animationView1.setVisibility(View.GONE);
                } else if (!App.isMember() && !isPurchased) {
                    iv_lock.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.GONE);
                    iv_download.setVisibility(View.GONE);
                    animationView1.setVisibility(View.GONE);
                } else {
                    iv_lock.setVisibility(View.GONE);
                    iv_play.setVisibility(View.GONE);
                    iv_download.setVisibility(View.VISIBLE);
                    animationView1.setVisibility(View.GONE);
                }
            } else {
                if (file.exists()) {

                    iv_lock.setVisibility(View.GONE);
                    iv_play.setVisibility(View.VISIBLE);
                    iv_download.setVisibility(View.GONE);
                    animationView1.setVisibility(View.GONE);
                } else {
                    iv_lock.setVisibility(View.GONE);
                    iv_play.setVisibility(View.GONE);
                    iv_download.setVisibility(View.VISIBLE);
                    animationView1.setVisibility(View.GONE);
                }
            }
        }
        // Each listener receives pos and the row's views as they are at bind time. A new set is
        // created on every bind, which replaces the listeners from the row's previous item.
        ivPlay.setOnClickListener(new RingItemClickListener(this, item, iv_download, iv_lock, animationView1, iv_play, ivPlay, pos, progressBar, seekBar));
        linearLayout.setOnClickListener(new ClickHandler(ivPlay, 1));
        fav.setOnClickListener(new FavoriteClickListener(this, item, animationView, helper, pos, imgFav));
        iv_lock.setOnClickListener(new RewardUnlockClickListener(this, iv_lock, animationView1, item, iv_play, iv_download, pos));
        iv_play.setOnClickListener(new RingPlayClickListener(this, pos, animationView1, item));
        iv_download.setOnClickListener(new RingDownloadClickListener(this, pos, animationView1, item, iv_download, iv_play));



        // These lookups use the same ids as the views fetched at the top of convert, so they
        // return the same view objects.
        LottieAnimationView animationView3 = helper.getView(R.id.animationView);

        ImageView imgFav1 = helper.getView(R.id.img_fav);
        ImageView ivPlay1 = helper.getView(R.id.iv_use);
        ImageView imageView1 = helper.getView(R.id.iv_album);
        LottieAnimationView animationView2 = helper.getView(R.id.animationView1);




        //隐藏
        animationView3.setVisibility(View.GONE);
        imgFav1.setVisibility(View.VISIBLE);

        int column;

        int layoutPosition = helper.getLayoutPosition();

        // The column comes from the raw layout position, headers included, unlike pos. Position 4
        // gives column 1, which loads tmp1.
        column = layoutPosition % 3;

        // Themes other than 0 and 1 match no case, so the animations and favorite icon are left as
        // they were from the row's previous bind.
        switch (theme) {
            case 0:
                animationView3.setAnimation("new/like/like.zip");
                animationView2.setAnimation("new/download.json");
                if (item.getIsFav()) {
                    imgFav1.setImageResource(R.drawable.focus);
                } else {
                    imgFav1.setImageResource(R.drawable.unfocus);
                }
                ivPlay1.setImageResource(R.drawable.uppr);
                if (column == 0) {
                    // In theme 0 a blurred placeholder chosen by column is loaded into the album
                    // view. This replaces the ring image requested for the same view at the start
                    // of convert.
                    RequestManager requestManager = Glide.with(getContext());
                    requestManager.load(R.drawable.tmp).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext()))).into(imageView1);
                } else if (column == 1) {
                    RequestManager requestManager = Glide.with(getContext());
                    requestManager.load(R.drawable.tmp1).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext()))).into(imageView1);
                } else if (column == 2) {
                    RequestManager requestManager = Glide.with(getContext());
                    requestManager.load(R.drawable.tmp2).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext()))).into(imageView1);
                }
                break;
            case 1:
                animationView3.setAnimation("likeIt.json");
                animationView2.setAnimation("downloading.json");
                if (item.getIsFav()) {
                    imgFav1.setImageResource(R.drawable.vv);
                } else {
                    imgFav1.setImageResource(R.drawable.v);
                }

                ivPlay1.setImageResource(R.drawable.up);
                // Theme 1 loads the ring's own image into the album view a second time.
                Glide.with(getContext()).load(item.getRingImg()).into(imageView1);
                break;
        }

    }

    @Override
    public final void removeAt(int v) {

        // This has to be read before super.removeAt, because afterwards index v holds a different
        // ring.
        boolean isSelectedRing = playingRing != null && getData().get(v).getRingId().equals(playingRing.getRingId());
        super.removeAt(v);
        if (isSelectedRing) {

            // After the removal, index v holds the ring that came after the removed one, so
            // playback moves on to it with the start flag false.
            PlayerCommands.startPlayback(activity, getData(), v, false);
        }

    }

    /**
     * Marks the ring's category as unlocked in RingListFragment before the download runs;
     * DownloadResultTask resets the entry on success. The download is built from every ring
     * sharing this ring's keyword, not just this ring. The download icon is swapped for the
     * progress bar straight away, and the DownloadCallback carries these views to the result
     * handling.
     */
    public final void downloadRing(Ring ring, File file, ImageView iv_download, CustomProgressBar progressBar, ImageView iv_lock) {
        EventTracker.logEventWithTwoPairs("normal_page", "home_page", ring.groupname, "interaction", "download");

        RingListFragment.categoryUnlocked.put(ring.getRingId(), true);
        List<Ring> ringList = RingRepository.searchRingsByKeyword(ring.getRingKeyword());
        iv_download.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        RingDownloader.ProgressListener progressListener = new DownloadCallback(this, progressBar, iv_lock, ring, iv_download);
        // The static RingDownloader.instance is cleared before the new RingDownloader is
        // constructed. The new object is not stored by this method.
        if (RingDownloader.instance != null) {
            RingDownloader.instance = null;
        }
        new RingDownloader(ringList, file, progressListener);
    }

    /**
     * The parameter order here (progressBar before iv_download) differs from downloadRing
     * (iv_download before progressBar). The lambda reorders them when it forwards the call.
     */
    public final void showRewardDialog(Ring ring, File file, CustomProgressBar progressBar, ImageView iv_download, ImageView iv_lock) {
        RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(activity);
        builder.onConfirm = new DownloadAction(this, ring, file, iv_download, progressBar, iv_lock);
        builder.rewardKey = "S_REWARD_RINGTONE";
        builder.onComplete = () -> {
            downloadRing(ring, file, iv_download, progressBar, iv_lock);
        };
        // The dialog gets the type that convert may have rewritten from the category unlock
        // settings.
        builder.type = ring.getType();
        builder.create().show();
    }

    /**
     * If the tapped ring is the one now playing, playback is called again with the start flag
     * false. Any other ring goes through startPlay with the flag true. A row previously marked as
     * playing at another position is rebound so it drops its playing look, and then this position
     * is recorded.
     */
    public final void onPlay(Ring ring, int position, ImageView ivPlay, ProgressBar progressBar, AppCompatSeekBar seekBar) {
        boolean isStartPlay = false;
        //判断是否是正在播放的铃声
        if (playingRing != null && ring.getRingId().equals(playingRing.getRingId()) && isPlaying) {
            PlayerCommands.startPlayback(activity, getData(), position, isStartPlay);

        } else {

            startPlay(ivPlay, progressBar, seekBar, ring, position);
            isStartPlay = true;
        }

        if (playingPosition != -1 && playingPosition != position) {

            notifyItemChanged(playingPosition);
            playingPosition = -1;

        }


        playingPosition = position;

        if (PlanConfigKt.getPlayPlan() != 0) {

            // The activity receives the playingRing field from the last progress event, not the
            // ring argument. Right after switching rings, the two can differ.
            PlayActivity.launch(activity, getData(), playingRing, position, isStartPlay, false, -1);
        }
    }

    /**
     * Copies the playback state from the event and then rebinds only the rows involved. Here is a
     * trace: on the first event for ring R at index 3, lastRing is null, so the list is scanned,
     * row 3 is rebound and cached. Later events for R rebind row 3 directly. If R is not in this
     * list, lastPosition stays -1 and lastRing becomes R, so later events for R neither scan nor
     * rebind anything.
     */
    public final void onRingUpdate(RingUpdatePlayProgressEvent event) {
        isPlaying = event.isPlaying();
        currentPosition = event.getCurrentPosition();
        totalPosition = event.getTotalPosition();
        playingRing = event.getRing();

        // A change in list size means the cached index may point at the wrong ring, so the cache
        // is dropped, which forces a scan.
        if (getData().size() != lastListSize) {
            lastPosition = -1;
            lastRing = null;
        }

        if (playingPosition != -1) {

            notifyItemChanged(playingPosition);
            playingPosition = -1;

        }

        if (lastRing != null && lastRing.getRingId().equals(event.getRing().getRingId()) && lastPosition != -1) {

            notifyItemChanged(lastPosition);

        } else if (lastRing == null || !lastRing.getRingId().equals(event.getRing().getRingId()) || lastPosition != -1) {
            if (lastPosition != -1) {
                notifyItemChanged(lastPosition);
                lastPosition = -1;
            }

            for (int i = 0; i < getData().size(); i++) {
                Ring ring = getData().get(i);
                if (event.getRing().getRingId().equals(ring.getRingId())) {
                    lastPosition = i;
                    notifyItemChanged(lastPosition);
                    break;
                }
            }
            // The size is recorded only when a scan runs, and the size check at the top compares
            // against that value.
            lastListSize = getData().size();

            lastRing = event.getRing();
        }
    }

    /**
     * Starts a ring that is not yet playing. It swaps the play icon for the loading progress bar
     * and shows the seek bar at 0. It also sends the app's network broadcast and logs the play and
     * category click events before starting playback.
     */
    public final void startPlay(ImageView ivPlay, ProgressBar progressBar, AppCompatSeekBar seekBar, Ring ring, int position) {
        EventTracker.logEvent("S_RINGTONE_PLAY");
        seekBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent("com.mx.evnelia.pro.NETWORK_BROADCAST");
        activity.sendBroadcast(intent);
        EventTracker.logEventWithPair(ring.getRingCategory(), "click", ring.getRingName());
        ivPlay.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(0);
        PlayerCommands.startPlayback(activity, getData(), position, true);
    }
}
