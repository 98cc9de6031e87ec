/*
 * Shows video wallpapers in a vertical pager, downloads each clip into the app's files directory
 * the first time it is viewed, and applies it as the live wallpaper through VideoWallpaperService.
 * initViews builds PreviewAdapter from the intent's list and jumps to the start item. In initData,
 * a page-change callback waits for a page to settle, refreshes its set button, and posts a delayed
 * message that the main-thread handler turns into playPreview. setAsWallpaper either broadcasts to
 * the already running service or opens the system live-wallpaper chooser; onActivityResult or an
 * EventBus Client event then records the applied IDs and sets wallpaperApplied. The static
 * currentPosition, currentPaper and currentVideoName are shared between adapter and activity and
 * are reset in onDestroy.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView;

import app.tasks.NativeAdLoadTask;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.exoplayer2.m.PriceAndResultCallbacks;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.MultiScreenCallbacks;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.services.VideoWallpaperService;
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation;
import com.mx.evnelia.pro.ringtone.views.CustomSurfaceView;
import com.mx.evnelia.pro.services.change.WallpaperScheduler;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;
import com.mx.evnelia.pro.view.CustomTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickHandler;

import app.ads.model.AdDispatcher;

import app.ads3.AdUtils;

import util.Client;
import app.misc.util.ToastHelper;
import app.misc.util.DownloadState;
import app.misc.util.RingDownloader;
import app.misc.util.RequestCodes;

import app.ui.dialog.AdLoadingDialog;

import app.ad.splash.AppOpenAdUtils;
import app.ad.splash.AdController2;

import app.config.PrefsManager;
import app.config.PlanConfigKt;

import app.data.RingRepository;

import app.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

import app.crash.ActivityClickListener;

import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPreviewActivity extends BaseBillingActivity {

    public ViewPager2 viewPager;
    public PreviewAdapter adapter;
    /**
     * Static, so it is shared by every instance. -1 means no page has settled yet. onPageScrolled
     * compares against it so that a settled page triggers only one refresh, and onDestroy puts it
     * back to -1 so the next instance starts fresh.
     */
    public static int currentPosition = -1; //当前显示的item的位置
    public RewardAdMeta rewardMeta;

    /**
     * Set by setAsWallpaper just before the chooser opens and read in onActivityResult to store
     * its ID. Null means no apply is pending, and in that case the IDs are not written.
     */
    public static WallPaper currentPaper;
    /**
     * File name of the clip last previewed or set, built as name plus wallpaper ID plus ".mp4". It
     * is the value logged with the "apply" event.
     */
    public static String currentVideoName;

    /**
     * Together with an ad plan other than 1, this gates the full-screen ad shown after a wallpaper
     * is applied. It starts false.
     */
    public boolean fullAdEnabled=false;

    /**
     * Becomes true after a successful apply, through either onActivityResult or updateUI.
     * onBackPressed then reopens MainActivity with isFromSetFinish.
     */
    public boolean wallpaperApplied = false;

    /**
     * Runs on the main looper, so playback and pause always touch the adapter's views on the UI
     * thread, whichever path queued them. what 0 plays the item at the static currentPosition, and
     * what 1 pauses the shared surfaceView.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //播放当前位置item的视频
                    if(adapter == null){
                        // onDestroy sets adapter to null, so a message still queued after teardown
                        // ends here instead of dereferencing it.
                        return;
                    }
                    WallPaper paper= null;
                    try{
                        // The bounds check keeps getItem from being called with -1, which is the
                        // value before any page has settled, or with a position past the end of
                        // the list.
                        if(currentPosition >= 0 && currentPosition < adapter.getItemCount()){
                            paper = (WallPaper) adapter.getItem(currentPosition);
                        }
                        if(paper != null){
                            adapter.playPreview(paper);
                        }
                    }catch (Exception e){
                        // Any exception from the lookup or from playback is logged here rather
                        // than allowed to escape handleMessage, where it would crash the main
                        // thread.
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    //onPause的时候发出此消息，暂停当前播放
                    if(adapter == null){
                        return;
                    }
                        // The pause happens only while the view is playing, so repeated pause
                        // messages do nothing.
                        if (adapter.surfaceView != null && adapter.surfaceView.isPlaying()) {
                            adapter.surfaceView.pause();
                        }
                    break;
            }
        }
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    @Override
    public final void setupDarkContent() {

    }

    @Override
    public final void setupLightContent() {

    }

    @Override
    public final void initViews() {
        // Reads the launch extras and binds the adapter. Playback does not start here; it waits
        // for the page callback registered in initData.
        viewPager = findViewById(R.id.viewpager2);

        //进入视频播放页面的时候需要定位到具体的item，这里获取要播放的item的位置以及数据源的list
        boolean isLikedFragment = getIntent().getBooleanExtra("isLikedFragment", false);
        // This local holds the launch position. The static field of the same name stays at -1, so
        // the first settled page in onPageScrolled always counts as a new page and starts
        // playback.
        int currentPosition = getIntent().getIntExtra("preViewPosition", -1);
        List<WallPaper> list = (ArrayList<WallPaper>) getIntent().getSerializableExtra("preViewList");

        // When the screen is opened from the liked list, swiping is turned off and only the tapped
        // item can be seen.
        viewPager.setUserInputEnabled(!isLikedFragment);
        adapter = new PreviewAdapter(this, list, isLikedFragment);
        viewPager.setAdapter(adapter);
        // 设置默认位置
        viewPager.setCurrentItem(currentPosition, false);
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_top_out);
        // Registration is needed for the updateUI subscriber and is matched by the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void initData() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                //position：值代表显示在屏幕的item的位置，只有在positionOffset值为0的时候，也就是在当前位置的item不再屏幕中滑动滚动的时候，获取当前position才是实际正确的。
                if (currentPosition == position || positionOffset != 0) {
                    return;
                }
                // Only a page whose surface is on screen has its button refreshed and its playback
                // queued.
                View surface = adapter.getViewByPosition(position, R.id.surface);
                if (surface.isShown()) {
                    WallPaper paper = (WallPaper) adapter.getItem(position);
                    CustomTextView textView = (CustomTextView) adapter.getViewByPosition(position, R.id.click);
                    // The stored ID of the wallpaper last applied to the home screen. -1 means
                    // none has been recorded.
                    long homeWPId = PrefsManager.getInstance().getLong("set_wallpaper", -1L);

                    // Stays true unless this item's ID equals the stored home ID. The lock-screen
                    // flag below follows the same pattern.
                    boolean isHomeWp = true;
                    if (homeWPId != -1) {
                        if (paper.getWallpagerId() == homeWPId) {
                            isHomeWp = false;
                        }
                    }

                    long lockWPId = PrefsManager.getInstance().getLong("set_lock_wallpaper", -1L);

                    boolean isLockWp = true;
                    if (homeWPId != -1) {
                        if (paper.getWallpagerId() == lockWPId) {
                            isLockWp = false;
                        }
                    }
                    // The button gets the "set wallpaper" state only when both flags are true.
                    // Example: if the stored ID is 42 and this item is 42, false is passed and the
                    // button shows the R.string.set state on bg_black.
                    adapter.updateSetButton(isHomeWp && isLockWp, VideoPreviewActivity.this, textView);
                    Message message = new Message();
                    message.arg1 = position;
                    message.what = 0;
                    // Playback starts about one second after the page settles. The handler reads
                    // the static currentPosition, which the next line updates before the delay
                    // runs out.
                    handler.sendMessageDelayed(message, 1000);
                }
                // This is assigned even when the surface is not shown, so the same position is not
                // examined again until another page settles.
                currentPosition = position;
            }
        });

        // The entry full-screen ad loads only when AdUtils allows this placement and the user is
        // not a member. Otherwise handleAdShow is called with the same placement name.
        if (AdUtils.canShowAd(this, "wallpaper_detail_enter_full") && !App.isMember()) {
            // Showing a dialog on a destroyed activity's window throws, so the dialog and the ad
            // load are skipped in that case.
            if (!isDestroyed()) {
                AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(this);
                AD_POSITION position = builder.position = AD_POSITION.WALLPAPER_DETAILS_ENTER;
                builder.callback = new NativeAdLoadTask(this, 5);
                adDialog = builder.build();
                adDialog.show();
                AppOpenAdUtils.adPosition = position;
                adShown = true;

                // The start time goes to VideoAdListener together with this activity when the ad
                // result arrives.
                final long startTime = System.currentTimeMillis();

                AdDispatcher dispatcher = new AdDispatcher(this, "wallpaper_detail_enter_full");

                dispatcher.callback = new VideoAdListener(this, startTime);

                dispatcher.loadAds();
            }
        } else {
            AdUtils.handleAdShow(this, "wallpaper_detail_enter_full");
        }
    }

    public BaseFullUtils fullUtils = null;
    public AdLoadingDialog adDialog = null;
    public boolean adShown = false;

    //广告方案为1时先展示激励广告，否则直接执行
    public final void showRewardThen(Action0 action0) {

        // With ad plan 1, a reward ad is loaded and shown first. action0 is passed into both
        // callback objects and also into a runnable posted two seconds later. With any other plan,
        // action0 runs at once.
        if (PlanConfigKt.getAdPlan() == 1) {
            rewardMeta=new RewardAdMeta();
            rewardMeta.initMeta(
                    "set_reward",
                    AD_POSITION.NONE,
                    new MultiScreenCallbacks(action0, 5),
                    com.applovin.exoplayer2.m.NoOpPreviewAction.INSTANCE_D);
            final long startTime = System.currentTimeMillis();
            handler.postDelayed(new DeferredActionRunnable(this, 2), 2000);
            AdController2.loadAndShowRewardAd(
                    this,
                    rewardMeta,
                    com.applovin.exoplayer2.m.NoOpPreviewAction.INSTANCE_C,
                    new PriceAndResultCallbacks(action0, 3)
            );
        } else {
            action0.call();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one setAsWallpaper passes to startActivityForResult. Only
        // RESULT_OK from the chooser counts as applied.
        if (requestCode == 114514 && resultCode == RESULT_OK) {
            if (currentPaper != null) {
                // The same ID is written under both keys, so the home and lock checks in convert
                // and onPageScrolled both mark this item as applied.
                PrefsManager.getInstance().putLong("set_wallpaper", currentPaper.getWallpagerId());
                PrefsManager.getInstance().putLong("set_lock_wallpaper", currentPaper.getWallpagerId());
            }

            EventTracker.logEventWithPair("Dynamic wallpaper", "apply", currentVideoName);
            EventTracker.logEvent("S_WALLPAPER_APPLY");
            // Item views are tagged with their layout position in convert. findViewWithTag
            // compares tags with equals, so the boxed Integer matches. If no view matches, the
            // preferences and events are already written and only the UI update is skipped.
            View view = viewPager.findViewWithTag(currentPosition);

            if (view == null) {
                return;
            }
            ProgressBar progressBar = view.findViewById(R.id.progressVideo);
            CustomTextView textView = view.findViewById(R.id.click);
            progressBar.setVisibility(View.VISIBLE);
            // false switches this page's button to the "set" state.
            adapter.updateSetButton(false,adapter.getContext(), textView);
            PrefsManager.getInstance().putBoolean("has_set_wallpaper", true);
            ToastHelper.showCustomToast(this, getResources().getString(R.string.set_wallpaper_flu), true);
            wallpaperApplied = true;

            try {
                // Cancelling the scheduler timer is best effort. A failure is logged and the rest
                // of the apply flow still runs.
                WallpaperScheduler.getInstance().cancelTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The ad is deferred by one second. The callback returns if the activity was destroyed
            // in the meantime.
            App.postOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    if (MainActivity.instance != null) {
                        if (PlanConfigKt.getAdPlan() != 1 && fullAdEnabled) {
                            // App.isFeatureEnabled chooses which of the two placement names is
                            // shown.
                            String pos = App.isFeatureEnabled() ?
                                    "wallpaper_full_0" : "wallpaper_set_57";
                            MainActivity.instance.showWallpaperAd(pos, VideoPreviewActivity.this);
                        }
                    }
                }
            }, 1000);

            // Rebinding every item reruns convert, so each page's button reflects the newly stored
            // IDs.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        // super finishes this activity. After an apply, MainActivity is then started with
        // isFromSetFinish and skipDiscountCheck set.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_top_exit);
        if (wallpaperApplied) {
            MainActivity.skipDiscountCheck = true;
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("isFromSetFinish", true);
            startActivity(mainIntent);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        onResumeBilling(this);

        EventBus.getDefault().unregister(this);
        try {
            // Stopping the player during teardown is wrapped in a try so that an exception from
            // the view cannot interrupt the rest of the cleanup.
            if (adapter.surfaceView != null && adapter.surfaceView.isPlaying()) {
                adapter.surfaceView.stop();
            }
        } catch (Exception e) {

        }
        if (fullUtils != null) {
            fullUtils.onDestroy();
            fullUtils = null;
        }
        adShown = false;

        // Releases the reward ad created in showRewardThen. rewardMeta stays null if that flow
        // never ran.
        AdController2.releaseRewardAd(rewardMeta);

        // Clearing adapter makes handler messages still in the queue return early. Clearing the
        // statics keeps a later instance from inheriting this instance's position or pending
        // paper.
        adapter = null;
        currentPosition = -1;
        currentPaper = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adapter.surfaceView != null) {
            if (adapter.surfaceView.isPlaying()) {
                Log.d("jdoe", "onPause进入");
                // The pause is sent through the handler so that it goes through the same queue as
                // delayed play messages.
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adapter.surfaceView != null) {
            // If the shared view is not playing, the item at currentPosition is requeued after one
            // second. Before the first playPreview, surfaceView is null and nothing is queued
            // here; the page callback starts the first playback.
            if (!adapter.surfaceView.isPlaying()) {
                Message message = new Message();
                message.arg1 = currentPosition;
                message.what = 0;
                handler.sendMessageDelayed(message, 1000);
            }
        }
    }

    /**
     * POSTING runs the handler synchronously on the thread that posted the event. Because it
     * touches views, the event has to arrive on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateUI(Client client) {
        // Only a successful event with this code is handled. Any other Client event is ignored.
        if (client.code == 110 && client.success) {
            if (adapter == null) {
                return;
            }
            CustomTextView textView = (CustomTextView) adapter.getViewByPosition(currentPosition, R.id.click);
            // !client.success is always false at this point, so the button switches to the "set"
            // state.
            adapter.updateSetButton(!client.success, this, textView);
            if (MainActivity.instance != null) {
                if (PlanConfigKt.getAdPlan() != 1 && fullAdEnabled) {
                    String pos = App.isFeatureEnabled() ?
                            "wallpaper_full_0" : "wallpaper_set_57";
                    MainActivity.instance.showWallpaperAd(pos, VideoPreviewActivity.this);
                }
            }

            ToastHelper.showCustomToast(this, getResources().getString(R.string.set_wallpaper_flu), true);
            wallpaperApplied = true;
        }
    }

    /**
     * Binds one full-screen page per WallPaper. It keeps a single surfaceView reference: the one
     * from the page most recently passed to playPreview.
     */
    public final class PreviewAdapter extends BaseQuickAdapter {
        public BaseBillingActivity activity;

        public boolean isLikedFragment;

        /**
         * Null until playPreview first finds all of a page's views. The activity's pause, resume
         * and destroy act only on this view.
         */
        public CustomSurfaceView surfaceView;

        /**
         * Read once when the adapter is built. 0 picks the light drawables and 1 the dark ones;
         * any other value leaves the icons and button unchanged in both switch methods.
         */
        public int themeMode = PrefsManager.getInstance().getInt("theme_key", 0);

        public PreviewAdapter(BaseBillingActivity activity, List<WallPaper> paperList, boolean isLikedFragment) {
            super(R.layout.item_preview, paperList);
            this.activity = activity;
            this.isLikedFragment = isLikedFragment;

        }

        @Override
        public final void convert(BaseViewHolder helper, Object item) {
            WallPaper paper = (WallPaper) item;
            ImageView back = helper.getView(R.id.back);
            back.setOnClickListener(new ActivityClickListener(this, 1));
            RelativeLayout surfaceParent = helper.getView(R.id.surfaceParent);
            CustomTextView click = helper.getView(R.id.click);
            ImageView vague = helper.getView(R.id.vagueImage);

            // The tag is the layout position that onActivityResult looks up through
            // findViewWithTag(currentPosition).
            helper.itemView.setTag(helper.getLayoutPosition());


            ImageView like = helper.getView(R.id.like);

            // This is the same home/lock ID comparison as in onPageScrolled, run on every bind so
            // that recycled views get the right button state.
            long homeWPId = PrefsManager.getInstance().getLong("set_wallpaper", -1L);

            boolean isHomeWp = true;
            if (homeWPId != -1) {
                if (paper.getWallpagerId() == homeWPId) {
                    isHomeWp = false;
                }
            }

            long lockWPId = PrefsManager.getInstance().getLong("set_lock_wallpaper", -1L);

            boolean isLockWp = true;
            if (homeWPId != -1) {
                if (paper.getWallpagerId() == lockWPId) {
                    isLockWp = false;
                }
            }
            updateSetButton(isHomeWp && isLockWp, getContext(), click);
            // A blurred copy of the preview image fills the vague view. playPreview hands that
            // view to the surface view as the part shown behind the video.
            Glide.with(activity).load(paper.getPreImage())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext(), 10, 2))).into(vague);

            like.setOnClickListener(new ItemClickListener(this, paper, helper));
            click.setOnClickListener(new ClickHandler(this, paper, 1));
            updateFavIcon(helper, paper);
        }

        public final void updateFavIcon(BaseViewHolder helper, WallPaper paper) {
            ImageView back = helper.getView(R.id.back);
            ImageView like = helper.getView(R.id.like);
            switch (themeMode) {
                case 0:
                    back.setImageResource(R.drawable.vector_drawable_back_light);

                    // The favourite flag chooses between the filled and outline like icons for the
                    // current theme.
                    if (paper.getIsFav()) {
                        like.setBackgroundResource(R.drawable.vector_drawable_preview_like_light);
                    } else {
                        like.setBackgroundResource(R.drawable.vector_drawable_preview_unlike_light);
                    }
                    break;
                case 1:
                    back.setImageResource(R.drawable.vector_drawable_back_dark);

                    if (paper.getIsFav()) {
                        like.setBackgroundResource(R.drawable.vector_drawable_preview_like_dark);
                    } else {
                        like.setBackgroundResource(R.drawable.vector_drawable_preview_unlike_dark);
                    }
                    break;
            }
        }

        /**
         * true shows the R.string.set_wallpaper label on the theme's set drawable; false shows
         * R.string.set on bg_black. The text is white in every case.
         */
        public final void updateSetButton(boolean isSetWallpaper, Context context, CustomTextView textView) {
            switch (themeMode) {
                case 0:
                    if (isSetWallpaper) {
                        textView.setBackgroundResource(R.drawable.vector_drawable_preview_set_dark);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setText(context.getResources().getString(R.string.set_wallpaper));
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_black);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setText(context.getResources().getString(R.string.set));
                    }
                    break;
                case 1:
                    if (isSetWallpaper) {
                        textView.setBackgroundResource(R.drawable.vector_drawable_preview_set_light);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setText(context.getResources().getString(R.string.set_wallpaper));
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_black);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setText(context.getResources().getString(R.string.set));
                    }
                    break;
            }
        }


        public final void playPreview(WallPaper paper) {
            // Views are looked up through the paper's position. getViewByPosition only finds them
            // for an item that currently has a bound view.
            int position = getItemPosition(paper);
            ProgressBar video = (ProgressBar) getViewByPosition(position, R.id.progressVideo);
            CustomSurfaceView surfaceView = (CustomSurfaceView) getViewByPosition(position, R.id.surface);
            ImageView vagueImage = (ImageView) getViewByPosition(position, R.id.vagueImage);
            CustomTextView click = (CustomTextView) getViewByPosition(position, R.id.click);
            RelativeLayout relativeLayout = (RelativeLayout) getViewByPosition(position, R.id.surfaceParent);
            // If any view is missing, the page is not bound. The method then returns without
            // replacing the stored surfaceView.
            if (video == null || surfaceView == null || vagueImage == null || click == null||relativeLayout==null) {
                return;
            }
            this.surfaceView = surfaceView;
            this.surfaceView.setOperationLayout(relativeLayout);
            this.surfaceView.setVaguePart(vagueImage);
            video.setVisibility(View.VISIBLE);
            vagueImage.setVisibility(View.VISIBLE);

            File parentFile = activity.getFilesDir();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // Example: name "Ocean" and ID 12 give "Ocean12". setAsWallpaper builds the same name,
            // so it finds the file downloaded here.
            String videoName = paper.getName() + paper.getWallpagerId();

            VideoPreviewActivity.currentVideoName = videoName + ".mp4";

            File file = new File(parentFile, videoName + ".mp4");
            // A cached clip plays at once, the progress bar is hidden and the set button is shown.
            if (file.exists()) {
                this.surfaceView.setVideoPath(file.getAbsolutePath());
                this.surfaceView.play();
                video.setVisibility(View.INVISIBLE);
                click.setVisibility(View.VISIBLE);
            } else {
                RingDownloader.getInstance().release();
                // Downloads from getConImage into the files directory under the same file name.
                RingDownloader.getInstance().downloadFile(paper.getConImage(), parentFile.getAbsolutePath(),
                        String.format("%s%s", videoName, ".mp4"), new RingDownloader.DownloadCallback() {
                            @Override
                            public void onSuccess(File file) {
                                File targetFile = new File(parentFile.getAbsoluteFile() + "/" + videoName + ".mp4");
                                // The downloaded file is renamed to the expected path. Display
                                // work goes through runOnUiThread, which also runs immediately
                                // when already on the UI thread.
                                file.renameTo(targetFile);
                                activity.runOnUiThread(new VideoReadyRunnable(PreviewAdapter.this, videoName, targetFile, video, click));
                            }

                            @Override
                            public void onFailure2(Exception e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure the progress bar is hidden and a toast asks
                                        // the user to retry. No file is created, so the next play
                                        // attempt downloads again.
                                        video.setVisibility(View.INVISIBLE);
                                        ToastHelper.showCustomToast(activity, "Load failed，Please try again", false);
                                    }
                                });
                                e.printStackTrace();
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
            }
        }

        /**
         * Needs the clip to be downloaded already; if it is not, only the "Please wait" toast is
         * shown.
         */
        public final void setAsWallpaper(Activity activity, WallPaper paper) {
            File parentFile = activity.getFilesDir();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            String videoName = paper.getName() + paper.getWallpagerId();
            File file = new File(parentFile, videoName + ".mp4");
            VideoWallpaperService videoWallpaperService = new VideoWallpaperService();
            if (file.exists()) {
                VideoPreviewActivity.currentVideoName = videoName + ".mp4";
                VideoPreviewActivity.currentPaper = paper;
                final String videoPath = file.getPath();
                Action0 whenEndAction = new Action0() {
                    @Override
                    public void call() {
                        try {
                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    new ComponentName(activity, VideoWallpaperService.class));

                            // The request code is matched in onActivityResult. An exception, for
                            // example when no activity handles the chooser intent, shows a toast
                            // unless the activity is already destroyed.
                            activity.startActivityForResult(intent, 114514);
                        } catch (Exception e) {
                            if (activity.isDestroyed()) {
                                return;
                            }
                            ToastHelper.showCustomToast(activity, "set wallpaper fail", false);
                        }
                    }
                };

                // The path is placed in the service's static field and in preferences before
                // either branch runs, so both the running service and a newly chosen one can read
                // it.
                VideoWallpaperService.videoPath = videoPath;

                PrefsManager.getInstance().putString("key_pre_set_wallpaper", VideoWallpaperService.videoPath);

                WallpaperInfo info = WallpaperManager.getInstance(activity).getWallpaperInfo();
                // When this app's service is already the active live wallpaper, the chooser is
                // skipped. A broadcast with action 257 is sent and the IDs and event are recorded
                // right away.
                if (info != null && "com.mx.evnelia.pro.ringtone.services.VideoWallpaperService".equals(info.getServiceName())) {
                    Intent intent = new Intent("android.service.wallpaper.WallpaperService");
                    intent.putExtra("action", 257);
                    activity.sendBroadcast(intent);
                    PrefsManager.getInstance().putLong("set_wallpaper", paper.getWallpagerId());
                    PrefsManager.getInstance().putLong("set_lock_wallpaper", paper.getWallpagerId());
                    EventTracker.logEventWithPair("Dynamic wallpaper", "apply", paper.getName() + paper.getWallpagerId() + ".mp4");
                } else {
                    try {
                        // Otherwise the current wallpaper is cleared and the chooser is opened.
                        // The IDs are saved later, in onActivityResult, once the user confirms. A
                        // clear failure is logged and does not stop the flow.
                        WallpaperManager.getInstance(activity).clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (videoPath.contains(".mp4")) {
                        VideoWallpaperService.videoPath = videoPath;
                        PrefsManager.getInstance().putString("key_pre_set_wallpaper", VideoWallpaperService.videoPath);
                        whenEndAction.call();
                    }
                }
            } else {
                ToastHelper.showToast("Please wait for loading to complete.");
            }

        }

        @Override
        public final void removeAt(int positon) {
            super.removeAt(positon);

        }

        /**
         * Both branches toggle the favourite through RingRepository; they differ only in feedback.
         * Un-liking inside the liked list finishes the activity and removes the item.
         */
        public static void onFavClick(PreviewAdapter adapter, WallPaper paper, BaseViewHolder helper) {
            if (paper.getIsFav()) {
                RingRepository.toggleWallPaperFav(paper);
                if (adapter.isLikedFragment) {
                    adapter.activity.finish();
                    adapter.removeAt(helper.getLayoutPosition());
                }
                ToastHelper.showToast("Cancel collection");
            } else {
                RingRepository.toggleWallPaperFav(paper);
                EventTracker.logEventWithPair("Dynamic wallpaper", "like", paper.getName() + "");
                ToastHelper.showToast("Collection successful");
            }
            // The icon is redrawn from paper.getIsFav after the toggle. The same value and the
            // layout position are posted on EventBus, followed by a RequestCodes event.
            adapter.updateFavIcon(helper, paper);
            EventBus.getDefault().post(new DownloadState(202, paper.getIsFav(), helper.getLayoutPosition()));
            EventBus.getDefault().post(new RequestCodes());
        }

    }
}
