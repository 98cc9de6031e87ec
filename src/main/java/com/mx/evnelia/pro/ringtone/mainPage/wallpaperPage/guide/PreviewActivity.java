/*
 * Shows a full-screen wallpaper preview: the activity reads a wallpaper list, start position and
 * liked-list flag from its intent and pages through them with a ViewPager2. The adapter binds each
 * page's image, set button and like button, styles the set button from the stored home and lock
 * wallpaper ids, and broadcasts favorite changes on EventBus. On entry, non-members may first see
 * a loading dialog while an interstitial is loaded. Rewarded ads are used only under ad plan 1,
 * and onDestroy releases the full-screen ad helper and the rewarded-ad metadata.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ironsource.sdk.mediation.R;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;
import com.mx.evnelia.pro.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import adhandler.CustomAdHandlerNew;
import app.ads3.AdUtils;
import app.analytics.EventTracker;
import app.cache.NonEmptyCursorCheck;
import app.config.PlanConfigKt;
import app.config.PrefsManager;
import data.EventCache;
import app.databinding.PagerBinding;
import app.ui.dialog.AdLoadingDialog;
import org.greenrobot.eventbus.EventBus;
import imageload.BlurTransformHelper;
import app.ad.splash.AdController2;
import app.ad.splash.AppOpenAdUtils;
import app.misc.util.DownloadState;
import app.misc.util.RequestCodes;
import app.misc.util.ToastHelper;

import org.apache.commons.base.BaseActivity;

public class PreviewActivity extends BaseActivity {
    public ViewPager2 viewPager;
    public PreviewAdapter adapter;
    /**
     * Read only in backPressed, where true also reopens MainActivity with the isFromSetFinish
     * extra.
     */
    public boolean fromSetFinish;
    /**
     * Created by showRewardedAd under ad plan 1 and handed to releaseRewardAd in onDestroy.
     */
    public RewardAdMeta rewardAdMeta;
    public static final int DEFAULT_CODE = 0;
    /**
     * Destroyed and reset to null in onDestroy, so a later pass skips it.
     */
    public BaseFullUtils fullAdUtils = null;
    public boolean adPending = false;
    public AdLoadingDialog interstitialAd = null;
    /**
     * Set once the entry loading dialog is shown and cleared again in onDestroy.
     */
    public boolean interstitialShown = false;
    /**
     * Built on the main looper in onActivityCreate, so showRewardedAd must not run before that.
     */
    public Handler handler;



    /**
     * Under ad plan 1, the metadata's close action null-checks onRewardClosed before forwarding.
     * Under any other plan the callback runs at once with no check, so it must be non-null there.
     */
    public final void showRewardedAd(Action0 onRewardClosed) {
        if (PlanConfigKt.getAdPlan() == 1) {
            rewardAdMeta = new RewardAdMeta();
            rewardAdMeta.initMeta("set_reward", AD_POSITION.NONE, new Action0() {
                @Override
                public void call() {
                    if (onRewardClosed != null) {
                        onRewardClosed.call();
                    }
                }
            }, NonEmptyCursorCheck.FOUR);
            final long startTime = System.currentTimeMillis();
            final long TIMEOUT_DURATION = 2000;
            // This delayed task fires 2000 ms after the load request starts.
            handler.postDelayed(new androidx.core.widget.OooO0o_2(this, 2), TIMEOUT_DURATION);
            AdController2.loadAndShowRewardAd(this, rewardAdMeta, com.applovin.exoplayer2.OooO0O0_2.OooO0OO,
                    new NullSafeAction(onRewardClosed, 0));
        } else {
            onRewardClosed.call();
        }
    }



    /**
     * Shows one page per wallpaper; isLiked marks the favorites list, where removing a favorite
     * also finishes the activity and removes the page.
     */
    public static final class PreviewAdapter extends BaseQuickAdapter<WallPaper, BaseViewHolder> {
        public boolean isLiked;
        public Activity activity;

        /**
         * Read once when the adapter is built, so a later theme change does not reach this
         * adapter; only values 0 and 1 are styled below.
         */
        public int themeMode = PrefsManager.getInstance().getInt("theme_key", 0);

        public PreviewAdapter(Activity activity, List<WallPaper> data, boolean isLiked) {
            super(2131558656, data);
            this.activity = activity;
            this.isLiked = isLiked;
        }

        @Override
        public final void convert(BaseViewHolder helper, WallPaper item) {
            ImageView backArrow = helper.getView(R.id.back);
            RelativeLayout background = helper.getView(2131363044);
            ImageView like = helper.getView(2131362633);
            ImageView previewImg = helper.getView(2131363515);
            View box = helper.getView(2131362651);
            View view = helper.getView(2131362343);
            CustomTextView btnSet = helper.getView(2131362343);


            backArrow.setOnClickListener(new GuideClickListener(this, 0));

            // The image loads asynchronously into previewImg, with the placeholder shown until it
            // arrives.
            BlurTransformHelper blurOptions = (BlurTransformHelper) new BlurTransformHelper()
                    .placeholder(2131689597)
                    .build();
            Context context = getContext();
            Glide.with(context)
                    .load(item.getConImage())
                    .apply(blurOptions)
                    .into(previewImg);

            // -1 means no id is stored. The button is highlighted only when the item is neither
            // the home nor the lock wallpaper. For example, with home 5 and lock -1, item 5 gives
            // false && true, which is not highlighted, while item 7 gives true && true, which is
            // highlighted.
            final long id = PrefsManager.getInstance().getLong("set_wallpaper", -1L);
            boolean checkHomeSp1 = id == -1
                    || (item.getWallpagerId() != id);
            final long idlock = PrefsManager.getInstance().getLong("set_lock_wallpaper", -1L);
            boolean checkLockSp1 = idlock == -1 || (item.getWallpagerId() != idlock);
            updateSetButton(checkHomeSp1 && checkLockSp1, getContext(), btnSet);


            like.setOnClickListener(new HolderClickListener(this, item, helper));


            btnSet.setOnClickListener(new OptionsClickListener(this, item, btnSet, box, view));


            updateFavoriteIcons(helper, item);
        }

        /**
         * Both themes use the same text color, the same two strings and the same non-highlighted
         * background; only the highlighted background differs. Any other theme value leaves the
         * button as inflated.
         */
        public final void updateSetButton(boolean highlight, Context context, CustomTextView btnSet) {
            switch (themeMode) {
                case 0:
                    if (highlight) {
                        btnSet.setBackgroundResource(2131231479);
                        btnSet.setTextColor(Color.parseColor("#ffffff"));
                        btnSet.setText(context.getResources().getString(2131886229));
                    } else {
                        btnSet.setBackgroundResource(2131230862);
                        btnSet.setTextColor(Color.parseColor("#ffffff"));
                        btnSet.setText(context.getResources().getString(2131886195));
                    }
                    break;
                case 1:
                    if (highlight) {
                        btnSet.setBackgroundResource(2131231480);
                        btnSet.setTextColor(Color.parseColor("#ffffff"));
                        btnSet.setText(context.getResources().getString(2131886229));
                    } else {
                        btnSet.setBackgroundResource(2131230862);
                        btnSet.setTextColor(Color.parseColor("#ffffff"));
                        btnSet.setText(context.getResources().getString(2131886195));
                    }
                    break;
            }
        }

        /**
         * Fetches its views from the holder itself, so handleLikeClick can refresh a page after a
         * toggle without rebinding it.
         */
        public final void updateFavoriteIcons(BaseViewHolder helper, WallPaper item) {
            ImageView backArrow = helper.getView(R.id.back);
            ImageView like = helper.getView(2131362633);
            View view = helper.getView(2131362651);
            // Check the theme mode and update icons based on whether the item is liked or not
            switch (themeMode) {
                case 0:
                    backArrow.setImageResource(2131689534);
                    view.setBackgroundResource(2131231479);
                    if (item.getIsFav()) {
                        like.setBackgroundResource(2131689596);
                    } else {
                        like.setBackgroundResource(2131689749);
                    }
                    break;
                case 1:
                    view.setBackgroundResource(2131231213);
                    backArrow.setImageResource(2131689533);
                    if (item.getIsFav()) {
                        like.setBackgroundResource(2131231214);
                    } else {
                        like.setBackgroundResource(2131231212);
                    }
                    break;
            }
        }

        /**
         * toggleFavorite runs in both branches; the pre-toggle state only picks the toast and
         * whether the like is logged. The icons and the posted event read getIsFav again after the
         * toggle.
         */
        public static void handleLikeClick(PreviewAdapter adapter, WallPaper wallPaper, BaseViewHolder holder) {
            if (wallPaper.getIsFav()) {
                EventCache.toggleFavorite(wallPaper);
                // Un-favoriting in the favorites list closes the preview, because that page no
                // longer belongs to the list.
                if (adapter.isLiked) {
                    adapter.activity.finish();
                    adapter.removeAt(holder.getLayoutPosition());
                }
                ToastHelper.showToast("Cancel collection");
            } else {
                EventCache.toggleFavorite(wallPaper);
                EventTracker.logEventWithPair("normal_page", "like", wallPaper.getName());
                ToastHelper.showToast("Collection successful");
            }

            adapter.updateFavoriteIcons(holder, wallPaper);

            // Other screens learn of the change through these posts: code 201 with the favorite
            // flag and page position, then a RequestCodes event.
            EventBus.getDefault().post(new DownloadState(201, wallPaper.getIsFav(), holder.getLayoutPosition()));
            EventBus.getDefault().post(new RequestCodes());
        }

        @Override
        public final void removeAt(int position) {
            super.removeAt(position);
        }
    }

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // Created before the mForPoxy return, so handler is non-null on both paths.
        handler = new Handler(Looper.getMainLooper());

        // When mForPoxy is set, no layout, pager, listener or entry ad is set up.
        if (mForPoxy) return;
        setTheme(2131951665);
        setContentView(PagerBinding.inflate(getLayoutInflater()).rootView);
        // Draw the content behind a transparent status bar
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        viewPager = findViewById(2131363046);
        RelativeLayout navigationBar = findViewById(2131363045);
        RelativeLayout background = findViewById(2131363487);
        ImageView adjustImg = findViewById(2131363515);
        boolean isLiked = getIntent().getBooleanExtra("isLikedFragment", false);
        // A missing position gives -1, which ViewPager2 clamps so the first page opens.
        int position = getIntent().getIntExtra("preViewPosition", -1);
        ArrayList<WallPaper> data = (ArrayList<WallPaper>) getIntent().getSerializableExtra("preViewList");


        // In the favorites list the user cannot swipe away from the page that was opened.
        if (isLiked) {
            viewPager.setUserInputEnabled(false);
        } else {
            viewPager.setUserInputEnabled(true);
        }
        adapter = new PreviewAdapter(this, data, isLiked);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position, false);

        overridePendingTransition(com.mx.evnelia.pro.R.anim.preview_enter, com.mx.evnelia.pro.R.anim.preview_exit);

        viewPager.registerOnPageChangeCallback(new PreviewPageCallback(this));
        // Members, or placements that AdUtils rejects, are handed to handleAdShow and skip the
        // loading dialog and interstitial load entirely.
        if (!AdUtils.canShowAd(this, "wallpaper_detail_enter_full") || App.isMember()) {
            AdUtils.handleAdShow(this, "wallpaper_detail_enter_full");
            return;
        }
        // Stops the dialog from being built for an activity that is already destroyed.
        if (isDestroyed()) {
            return;
        }
        final AD_POSITION ad_position = AD_POSITION.WALLPAPER_DETAILS_ENTER;
        AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(this);
        builder.position = ad_position;
        builder.callback = new androidx.core.view.inputmethod.OooO00o_2(this, 4);
        interstitialAd = builder.build();

        interstitialAd.show();
        // Records the entry position in shared static state on AppOpenAdUtils at the same moment
        // the dialog appears.
        AppOpenAdUtils.adPosition = ad_position;

        interstitialShown = true;


        // The load start time, passed to EnterAdListener with this activity.
        long startTime = System.currentTimeMillis();

        CustomAdHandlerNew customAdHandler = new CustomAdHandlerNew(this, "wallpaper_detail_enter_full");

        // The callback is assigned before loadAds so that load results reach EnterAdListener.
        customAdHandler.callback = new EnterAdListener(this, startTime);
        customAdHandler.loadAds();

    }

    @Override
    public final void backPressed() {
        if (mForPoxy) {
            super.backPressed();
            return;
        }
        super.backPressed();
        this.overridePendingTransition(com.mx.evnelia.pro.R.anim.preview_enter, com.mx.evnelia.pro.R.anim.preview_close_exit);
        if (fromSetFinish) {
            // The static flag is raised before MainActivity starts so that it is already set when
            // the activity begins.
            MainActivity.skipDiscountCheck = true;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isFromSetFinish", true);
            startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (fullAdUtils != null) {
            fullAdUtils.onDestroy();
            fullAdUtils = null;
        }
        interstitialShown = false;
        // rewardAdMeta is still null here if showRewardedAd never took the ad-plan-1 path.
        AdController2.releaseRewardAd(rewardAdMeta);
    }


    /**
     * Posts a task that takes this activity and the given one, to run on the main thread after
     * 1000 ms.
     */
    public final void scheduleAdCheck(Activity activity) {
        App.postOnMainDelayed(new androidx.lifecycle.OooO0OO_2(this, activity, 2), 1000L);
    }

}
