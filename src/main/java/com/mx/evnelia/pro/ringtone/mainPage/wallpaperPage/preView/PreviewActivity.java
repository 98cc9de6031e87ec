/*
 * Shows a swipeable full-screen preview of the wallpapers passed in the launching intent, with a
 * back button, a favorite button and an apply button on each page. initViews reads the list and
 * the start position from the intent and binds them to the nested PreviewAdapter. It may also
 * start an entry interstitial behind a loading dialog. The adapter's static helpers toggle
 * favorites and handle the apply or customize choices. Locked wallpapers go through a rewarded-ad
 * dialog, and the others go through showRewardAd on the outer activity. The fields adShowing,
 * rewardAdMeta and fullUtils hold ad state until onDestroy clears or releases it.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import alarmlist.MultiCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.applovin.exoplayer2.NoOpRewardAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide.ViewSwapAction;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;
import com.mx.evnelia.pro.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import app.misc.tasks.AdActionRunnable;

import app.ads.model.AdDispatcher;

import app.ads3.AdUtils;

import app.databinding.PagerBinding;

import app.misc.util.UiHelper;
import app.misc.util.RequestCodes;
import app.misc.util.ToastHelper;
import app.misc.util.DownloadState;

import app.ui.rewarded.RewardedAdDialog;

import app.ui.dialog.AdLoadingDialog;

import app.ad.splash.AdController2;
import app.ad.splash.AppOpenAdUtils;
import ads.ForwardingCallback;

import app.config.PrefsManager;
import app.config.PlanConfigKt;

import app.data.RingRepository;

import app.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

import ads.events.WallpaperUnlockAction;

public class PreviewActivity extends BaseBillingActivity {
    public PreviewAdapter adapter;
    /**
     * When true, back navigation opens MainActivity with isFromSetFinish before this screen
     * finishes.
     */
    public boolean fromSetFinish;
    public ViewPager2 viewPager;
    /**
     * Read by the runnable that showAdAfterDelay posts, at the moment it runs; no full ad is
     * requested unless the flag is true then.
     */
    public boolean adFlag = false;
    /**
     * onDestroy calls onDestroy on this object and nulls the field when it is non-null.
     */
    public BaseFullUtils fullUtils = null;

    public AdLoadingDialog fullAdDialog = null;
    /**
     * Set true when the entry interstitial flow starts in initViews and reset to false in
     * onDestroy.
     */
    public boolean adShowing = false;

    /**
     * A new value is built on each showRewardAd call under ad plan 1; onDestroy hands it to
     * AdController2.releaseRewardAd, where it is still null if no reward ad was ever requested.
     */
    public RewardAdMeta rewardAdMeta;

    @Override
    public final View getContentView() {
        // The content view comes from the inflated PagerBinding root, and getLayoutId below
        // returns 0 alongside it.
        return PagerBinding.inflate(getLayoutInflater()).rootView;
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void initViews() {
        viewPager = findViewById(R.id.pagerView);
        RelativeLayout guildLayout = findViewById(R.id.guild_layout);
        RelativeLayout btnDownLayout = findViewById(R.id.btn_down_layout);
        ImageView head = findViewById(R.id.iv_head);
        // In liked mode swiping is turned off, so only the page at preViewPosition can be seen;
        // the adapter also receives the flag so that unfavoriting can close the screen.
        final boolean fromLiked = getIntent().getBooleanExtra("isLikedFragment", false);
        // Defaults to -1 when the extra is absent; ViewPager2.setCurrentItem clamps an index below
        // 0 to the first page.
        int preViewPosition = getIntent().getIntExtra("preViewPosition", -1);
        Object preViewList = getIntent().getSerializableExtra("preViewList");
        if (fromLiked) {
            viewPager.setUserInputEnabled(false);
        } else {
            viewPager.setUserInputEnabled(true);
        }
        ArrayList<WallPaper> paperList = (ArrayList<WallPaper>) preViewList;
        adapter = new PreviewAdapter(this, paperList, fromLiked);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the chosen wallpaper with no smooth-scroll animation
        // through the earlier pages.
        viewPager.setCurrentItem(preViewPosition, false);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_none);
        // Each onPageScrolled frame calls notifyDataSetChanged, so the pages are rebound through
        // convert again and again during a swipe, reading the stored wallpaper ids and the
        // favorite flags each time.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                adapter.notifyDataSetChanged();
            }
        });

        // The entry interstitial is tried only when AdUtils allows the
        // "wallpaper_detail_enter_full" placement and the user is not a member; otherwise the same
        // key goes to handleAdShow.
        if (AdUtils.canShowAd(this,"wallpaper_detail_enter_full") && !App.isMember()) {
            // Showing a dialog on a destroyed activity fails for lack of a valid window, so the
            // loading dialog and the ad request are skipped in that case.
            if (!isDestroyed()) {
                AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(this);
                AD_POSITION pos = AD_POSITION.WALLPAPER_DETAILS_ENTER;
                builder.position = pos;
                builder.callback = new com.renlarix.sdk.MultiRoleCallback(this, 1);
                fullAdDialog = builder.build();
                fullAdDialog.show();
                // The static AppOpenAdUtils.adPosition is set to the same position the loading
                // dialog uses.
                AppOpenAdUtils.adPosition = pos;
                adShowing = true;
                // The load start time is handed to PreviewAdListener together with the activity.
                long startTime = System.currentTimeMillis();
                AdDispatcher technology = new AdDispatcher(this, "wallpaper_detail_enter_full");
                technology.callback = new PreviewAdListener(this, startTime);
                technology.loadAds();
            }
        } else {
            AdUtils.handleAdShow(this,"wallpaper_detail_enter_full");
        }

    }

    /**
     * Binds each WallPaper to one item_preview_image page. The theme is read once from "theme_key"
     * (default 0) when the adapter is built, so later changes to that preference do not reach an
     * adapter that already exists. For theme values other than 0 and 1, updateButtonStyle and
     * updateIconStyle change nothing.
     */
    public final class PreviewAdapter extends BaseQuickAdapter<WallPaper, BaseViewHolder> {
        /**
         * Used to show dialogs, start CustomWallpaperActivity and finish the screen in liked mode.
         */
        public BaseBillingActivity activity;
        public int theme;
        public boolean isLiked;

        public PreviewAdapter(BaseBillingActivity activity, List<WallPaper> data, boolean isLiked) {
            super(R.layout.item_preview_image, data);
            this.theme = PrefsManager.getInstance().getInt("theme_key", 0);
            this.activity = activity;
            this.isLiked = isLiked;
        }

        @Override
        public final void convert(BaseViewHolder helper, WallPaper paper) {
            ImageView head = helper.getView(R.id.back);
            RelativeLayout layout = helper.getView(R.id.iv_layout);
            ImageView like = helper.getView(R.id.iv_heart);
            ImageView cover = helper.getView(R.id.iv_head);
            View rlTip = helper.getView(R.id.rl_tip);
            View convert = helper.getView(R.id.btn_convert);
            CustomTextView btnConvert = helper.getView(R.id.btn_convert);
            head.setOnClickListener(new BackClickListener(this, 0));
            // bg_300 is shown while Glide loads the cover, and centerCrop fills the view without
            // letterboxing.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_300).centerCrop();
            Glide.with(getContext()).load(paper.getConImage()).apply(options).into(cover);
            // A stored value of -1 means no wallpaper is recorded. For example, if set_wallpaper
            // is 42 and this paper's id is 42, isSetHomeWallpaper is true and isSet is false, so
            // the button gets main_bg and the set_wallpaper text.
            long currentSetWallpaperId = PrefsManager.getInstance().getLong("set_wallpaper", -1L);
            boolean isSetHomeWallpaper = currentSetWallpaperId != -1 && paper.getWallpagerId() == currentSetWallpaperId;
            long currentSetLockWallpaperId = PrefsManager.getInstance().getLong("set_lock_wallpaper", -1L);
            boolean isSetLockWallpaper = currentSetLockWallpaperId != -1 && paper.getWallpagerId() == currentSetLockWallpaperId;
            // true when this wallpaper is neither the current home nor the current lock wallpaper
            boolean isSet = !isSetHomeWallpaper && !isSetLockWallpaper;

            updateButtonStyle(isSet, getContext(), btnConvert);
            // The holder is passed along so the favorite toggle can restyle this page and report
            // its position.
            like.setOnClickListener(new PaperItemClickListener(this, paper, helper));
            // btn_convert is looked up twice, as a CustomTextView and as a plain View, and the
            // listener gets both together with rl_tip.
            btnConvert.setOnClickListener(new OptionsClickListener(this, paper, btnConvert, rlTip, convert));
            updateIconStyle(helper, paper);

        }

        @Override
        public final void removeAt(int position) {
            super.removeAt(position);
        }

        /**
         * A true set gives the apply text on a rounded background, purple for theme 0 and blue for
         * theme 1; false gives main_bg with the set_wallpaper text. The text color is white in
         * every case.
         */
        public final void updateButtonStyle(boolean set, Context context, CustomTextView
                btnConvert) {
            switch (this.theme) {
                case 0: {
                    if (set) {
                        btnConvert.setBackgroundResource(R.drawable.shape_purple_radio_20);
                        btnConvert.setTextColor(Color.parseColor("#ffffff"));
                        btnConvert.setText(context.getResources().getString(R.string.apply));
                    } else {
                        btnConvert.setBackgroundResource(R.drawable.main_bg);
                        btnConvert.setTextColor(Color.parseColor("#ffffff"));
                        btnConvert.setText(context.getResources().getString(R.string.set_wallpaper));
                    }
                    break;
                }
                case 1: {
                    if (set) {
                        btnConvert.setBackgroundResource(R.drawable.shape_blue_radio_20);
                        btnConvert.setTextColor(Color.parseColor("#ffffff"));
                        btnConvert.setText(context.getResources().getString(R.string.apply));
                    } else {
                        btnConvert.setBackgroundResource(R.drawable.main_bg);
                        btnConvert.setTextColor(Color.parseColor("#ffffff"));
                        btnConvert.setText(context.getResources().getString(R.string.set_wallpaper));
                    }
                    break;
                }
            }
        }

        /**
         * convert calls this, and toggleFavorite calls it after the flag flips, so the heart
         * changes without a full rebind.
         */
        public final void updateIconStyle(BaseViewHolder helper, WallPaper paper) {
            ImageView head = helper.getView(R.id.back);
            ImageView like = helper.getView(R.id.iv_heart);
            View rlTip = helper.getView(R.id.rl_tip);
            switch (theme) {
                case 0: {
                    head.setImageResource(R.drawable.preview_back_md);
                    rlTip.setBackgroundResource(R.drawable.shape_purple_radio_20);
                    if (paper.getIsFav()) {
                        like.setBackgroundResource(R.drawable.preview_saved_md);
                    } else {
                        like.setBackgroundResource(R.drawable.preview_save_md);
                    }
                    break;
                }
                case 1: {
                    rlTip.setBackgroundResource(R.drawable.black_translucent_bg);
                    head.setImageResource(R.drawable.preview_back_compat);
                    if (paper.getIsFav()) {
                        like.setBackgroundResource(R.drawable.shape_red_circle_soild);
                    } else {
                        like.setBackgroundResource(R.drawable.shape_collect_bg);
                    }
                    break;
                }
            }
        }

        /**
         * Both branches call RingRepository.toggleWallPaperFav; getIsFav read before the call
         * picks the toast and the liked-mode handling. finish does not stop this method, so in
         * liked mode the page is still removed and the events are still posted.
         */
        public static void toggleFavorite(final PreviewAdapter pageAdapter, final WallPaper paper, final BaseViewHolder holder) {
            if (paper.getIsFav()) {
                RingRepository.toggleWallPaperFav(paper);
                if (pageAdapter.isLiked) {
                    pageAdapter.activity.finish();
                    pageAdapter.removeAt(holder.getLayoutPosition());
                }
                ToastHelper.showToast("Cancel collection");
            } else {
                RingRepository.toggleWallPaperFav(paper);
                EventTracker.logEventWithPair("normal_page", "like", paper.getName());
                ToastHelper.showToast("Collection successful");
            }
            pageAdapter.updateIconStyle(holder, paper);
            // getIsFav is read again after the toggle and posted in a DownloadState with code 201
            // and the holder's layout position, followed by a RequestCodes event.
            EventBus.getDefault().post(new DownloadState(201, paper.getIsFav(), holder.getLayoutPosition()));
            EventBus.getDefault().post(new RequestCodes());
        }

        /**
         * i is the chosen option. 0 opens the custom editor, 1 to 3 set the wallpaper with target
         * index i - 1 (so 3 gives 2), and any other value does nothing. The unlock flag key is the
         * prefix plus the id, for example "KEY_IS_WALLPAPER_UNLOCK42" for id 42.
         */
        public static void onOptionSelected(final PreviewAdapter pageAdapter, final WallPaper paper, final CustomTextView customTextView, final View
                view, final View view2, final CustomItemDialog customItemDialog, int i) {
            if (i != 0) {
                // The 1000 ms rapid-click guard covers only the set options; a repeated tap inside
                // the window is ignored.
                if ((i == 1 || i == 2 || i == 3) && !UiHelper.isRapidClick(1000)) {
                    final ViewSwapAction ow = new ViewSwapAction(view, view2);
                    final int i2 = i - 1;
                    WallpaperLoadTarget setAction = new WallpaperLoadTarget(pageAdapter, i2, paper, customTextView, ow);
                    boolean unlocked = PrefsManager.getInstance().getBoolean("KEY_IS_WALLPAPER_UNLOCK" + paper.getWallpagerId(), false);
                    // Members and unlocked wallpapers go straight to showRewardAd, which runs the
                    // action at once unless the ad plan is 1.
                    if (App.isMember() || unlocked) {
                        pageAdapter.getOuter().showRewardAd(new SetWallpaperDialogAction(pageAdapter, customItemDialog, view, view2, paper, setAction));
                    } else if (paper.getType() != 0) {
                        RewardedAdDialog.Builder Builder = new RewardedAdDialog.Builder(pageAdapter.activity);
                        Builder.onConfirm = (new LoadWallpaperAction(pageAdapter, paper, setAction));
                        Builder.onComplete = (new UnlockWallpaperAction(pageAdapter, paper, setAction));
                        Builder.rewardKey = ("S_REWARD_WALLPAPER");
                        Builder.type = (paper.getType());
                        Builder.create().show();
                    } else {
                        // For type 0 the option dialog is dismissed and the two views are swapped
                        // (view shown, view2 gone) before the ad-gated load begins.
                        customItemDialog.dismiss();
                        view.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.GONE);
                        pageAdapter.getOuter().showRewardAd(new LoadWallpaperAction(pageAdapter, paper, setAction));
                    }
                }
            } else {
                boolean checkUnLock = PrefsManager.getInstance().getBoolean("KEY_IS_WALLPAPER_UNLOCK" + paper.getWallpagerId(), false);
                EventTracker.logEventWithTwoPairs("normal_page", "wallpaper_page", "custom_button", "interaction", "click");
                if (App.isMember() || checkUnLock) {
                    Intent intent = new Intent(pageAdapter.activity, CustomWallpaperActivity.class);
                    intent.putExtra("fromWhere", "PreviewActivity");
                    intent.putExtra("customWallpaper", paper);
                    pageAdapter.activity.startActivity(intent);
                } else {
                    // The deferred action opens CustomWallpaperActivity with the same extras as
                    // the direct path, and the reward dialog callbacks run it only after they
                    // fire.
                    Action0 action = new Action0() {
                        @Override
                        public void call() {
                            Intent intent = new Intent(pageAdapter.activity, CustomWallpaperActivity.class);
                            intent.putExtra("fromWhere", "PreviewActivity");
                            intent.putExtra("customWallpaper", paper);
                            pageAdapter.activity.startActivity(intent);
                        }
                    };
                    RewardedAdDialog.Builder Builder = new RewardedAdDialog.Builder(pageAdapter.activity);
                    Builder.onConfirm = (new ForwardingCallback(pageAdapter, action));
                    Builder.onComplete = (new WallpaperUnlockAction(paper, action));
                    Builder.rewardKey = ("S_REWARD_WALLPAPER");
                    Builder.type = (paper.getType());
                    Builder.create().show();
                }
            }
        }

        /**
         * The static helpers have no implicit outer instance, so they reach the activity through
         * this accessor.
         */
        public PreviewActivity getOuter() {
            return PreviewActivity.this;
        }
    }

    /**
     * If the ad plan is not 1, the action runs synchronously and nothing else happens. Under plan
     * 1 a fresh RewardAdMeta is stored, an AdActionRunnable is posted on the inherited handler
     * after 2000 ms, and the reward ad is loaded with the action wrapped in a MultiCallback.
     */
    public final void showRewardAd(Action0 action) {
        if (PlanConfigKt.getAdPlan() != 1) {
            action.call();
            return;
        }

        rewardAdMeta = new RewardAdMeta();
        rewardAdMeta.initMeta("set_reward", AD_POSITION.NONE, action, NoOpRewardAction.INSTANCE_C);
        System.currentTimeMillis();
        handler.postDelayed(new AdActionRunnable(this, 1), 2000);
        AdController2.loadAndShowRewardAd(this, rewardAdMeta, com.applovin.exoplayer2.m.NoOpPreviewAction.INSTANCE_C, new MultiCallback(action, 2));
    }

    @Override
    public final void initData() {

    }

    /**
     * The checks run when the runnable fires 1000 ms later, not when it is posted.
     * App.isFeatureEnabled picks the "wallpaper_full_0" placement, and otherwise
     * "wallpaper_set_57" is used.
     */
    public final void showAdAfterDelay(final Activity activity) {
        App.postOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                // adFlag is what OptionsClickListener decided for this set: a full ad was allowed.
                if (!isDestroyed() && adFlag && MainActivity.instance != null) {
                    MainActivity.instance.showWallpaperAd(App.isFeatureEnabled() ? "wallpaper_full_0" : "wallpaper_set_57", activity);
                }
            }
        }, 1000);
    }

    @Override
    public final void onBackPressed() {
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        // skipDiscountCheck is set before MainActivity starts, so the flag is already in place
        // when that launch happens.
        if (fromSetFinish) {
            MainActivity.skipDiscountCheck = true;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isFromSetFinish", true);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Ad cleanup runs after the base teardown. fullUtils is nulled so it is not destroyed
        // twice, and adShowing is cleared.
        super.onDestroy();
        if (fullUtils != null) {
            fullUtils.onDestroy();
            fullUtils = null;
        }
        adShowing = false;
        AdController2.releaseRewardAd(rewardAdMeta);
    }


}
