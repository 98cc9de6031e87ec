/*
 * Runs the app's home screen. getContentView inflates a drawer layout, checks each required child
 * view and builds MainDrawerBinding; initViews wires the drawer, bottom tabs, ads, permission
 * prompts and discount offers; initData fills a four-page ViewPager2 that the bottom tabs drive.
 * These calls depend on that order: initViews reads binding, and initData uses mainPager and the
 * tab views that initViews finds. Shared state lives in static fields (instance, drawerLayout,
 * currentFragment, skipDiscountCheck) and in PrefsManager keys that keep counters across starts.
 * Ads, billing and permission results come back through callbacks and the EventBus handlers at the
 * end, which adjust flags such as waitingNotificationPermission that gate the discount dialog.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import app.tasks.NativeAdLoadTask;

import ads.events.MultiCallback;

import app.util2.AnimationUtils2;

import app.time.TimeUtils;

import app.handlers.TaskContinuationAction;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.dispatch.FullAdShowCallback;
import com.applovin.exoplayer2.dispatch.MainPageCallback;
import com.applovin.exoplayer2.dispatch.TaskCallbacks;
import com.applovin.exoplayer2.dispatch.ViewUpdateAction;
import com.github.dranorix.activity.CallbackDispatcher;
import com.google.android.exoplayer2.DispatchingCallback;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.dranorix.beans.ResponseFestival;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.exoplayer2.MultiScreenCallbacks;
import com.google.android.exoplayer2.MainAndPlayCallbacks;
import com.google.android.exoplayer2.RevenueResultRefreshCallbacks;
import com.google.android.exoplayer2.MainAndPlayActions;
import app.ui5.ActivityClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.banner.BaseBannerUtils;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;
import com.mx.evnelia.pro.adplatform.full.IFullAd;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.events.PageChangeEvent;
import com.mx.evnelia.pro.events.SubEvent;
import com.mx.evnelia.pro.events.UserCallbackEvent;
import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.NewContentActivity;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.PromotionBannerAdapter;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.PromotionConfig;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RingtonesFragment;
import com.mx.evnelia.pro.ringtone.views.CustomProgressBar;
import com.mx.evnelia.pro.ringtone.views.WarningDialog;
import com.mx.evnelia.pro.services.ChargingAnimationService;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.activity.about.AboutActivity;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoActivity;
import com.mx.evnelia.pro.ui.activity.requestNew.RequestRingtoneActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeDialog;
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest3Dialog;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequestDialog;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;
import com.mx.evnelia.pro.view.UpgradeDialog;
import com.youth.banner.Banner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.text.StringsKt;

import app.tasks2.ConditionalAction;

import app.ads.model.AdDispatcher;
import app.ads.model.AdLoader2;

import app.ads3.AdUtils;
import app.ads3.AdCallback;

import app.model2.TopSubEvent;
import busevents.NotificationPermissionGrantedEvent;
import busevents.ShowSidebarChargingEvent;
import busevents.NotificationPermissionDismissEvent;

import app.databinding.ToolbarPanelBinding;
import app.databinding.ItemLinearBinding;
import app.databinding.MainDrawerBinding;

import app.category.page.CategoryFragment;

import ui.home.HomeFragment;

import app.player2.WallpaperFragment;

import app.permission.settings.ContactRingtonePickContract;
import app.permission.settings.WriteSettingsPermissionContract;

import util.AppLog;
import app.misc.util.BitmapEncoder;
import app.misc.util.PermissionUtils;
import app.misc.util.ToastHelper;
import app.misc.util.PlaybackConfig;
import app.misc.util.RingDownloader;
import app.misc.util.UiHelper;

import app.stats.AesCipherUtil;

import app.ui.core.BaseFragment;

import ui.dialog.PermissionDialog2;

import app.ui.dialog.AdLoadingDialog;

import app.fullscreen.FullScreenIntentPermissionContract;

import app.ad.splash.AppOpenAdUtils;
import app.ad.splash.NativeAdHolder;
import app.ad.splash.NativeAdCallback;
import app.ad.splash.AdController2;

import app.config.AppConstants;
import app.config.AppStatus;
import app.config.PrefsManager;
import app.config.SubscribeHelper;
import app.config.PlanConfigKt;

import app.data.RingRepository;
import app.data.DaoManager;

import app.dialog2.RingSelectDialog;
import app.dialog2.RingSelectDialog2;
import app.dialog2.WallpaperGuideDialog;

import app.permission.storage.StoragePermissions;


import strings.StringDecoder;

import app.ads.core.BrowserUtils;

import app.analytics.EventTracker;

import app.util4.FestivalUtils;
import app.util4.DeviceInfo2;

import ui.util.DisplayUtils;

import app.ui5.RingtoneTabFragment;

import billing.BillingManager;
import billing.purchase.BillingListenerHolder;
import billing.purchase.PurchaseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseBillingActivity implements View.OnClickListener {

    /**
     * Public and static, so it can be reached without an activity reference. initViews assigns it
     * from R.id.drawer_layout, and onBackPressed, the drawer items and the ringtone card close it.
     */
    public static DrawerLayout drawerLayout;
    /**
     * Set in initViews and cleared to null in onDestroy. shouldLoadWallpaperAd reads the
     * wallpaper-ad state through this field rather than through this, so a null here makes that
     * method return true for a wallpaper placement that AdUtils allows.
     */
    public static MainActivity instance;
    /**
     * Set true by initDiscountConfig whenever either discount offer qualifies, and reset to false
     * just before the activity exits from onBackPressed.
     */
    public static boolean isFestivalShown;
    /**
     * When true at initViews, the daily discount-page check is skipped once: the flag is cleared
     * and isSubscriptionFlowActive is set instead. onNewIntent also clears it for an
     * isFromSetFinish intent while no subscription flow is active.
     */
    public static boolean skipDiscountCheck;
    /**
     * This static field is read by onResumeFragments to choose whether the bottom views show.
     * initData sets it to the ringtones page.
     */
    public static BaseFragment currentFragment;

    /**
     * Recolored by onPageSelected with activeTextColor for the selected page and inactiveTextColor
     * for the rest: ringtonesTabText is page 0, wallpaperTabText page 1, categoriesTabText page 2
     * and moreTabText page 3.
     */
    public TextView ringtonesTabText;
    public TextView categoriesTabText;
    public TextView wallpaperTabText;
    public TextView moreTabText;

    /**
     * Click targets for the tabs. onClick maps ringtonesTabLayout to page 0, wallpaperTabLayout to
     * page 1, categoriesTabLayout to page 2 and moreTabLayout to page 3.
     */
    public RelativeLayout wallpaperTabLayout;
    public RelativeLayout ringtonesTabLayout;
    public RelativeLayout categoriesTabLayout;
    public RelativeLayout moreTabLayout;

    public LinearLayout resetRingtoneItem;

    /**
     * onPageSelected pairs the icons with pages as follows: ringtoneTabIcon with page 0,
     * wallpaperTabIcon with page 1, moreTabIcon with page 2 and likeTabIcon with page 3.
     */
    public LottieAnimationView likeTabIcon;
    public LottieAnimationView ringtoneTabIcon;
    public LottieAnimationView wallpaperTabIcon;
    public LottieAnimationView moreTabIcon;

    /**
     * Set to null in onDestroy, which is why the page-change event handler tests it for null
     * before switching pages.
     */
    public ViewPager2 mainPager;
    public FragmentListAdapter pagerAdapter;

    public ImageView headerIcon;
    public ImageView avatarImage;
    public RelativeLayout setRingtoneLayout;
    public LinearLayout requestRingtoneItem;
    public View backgroundView;
    public LinearLayout aboutItem;
    public LinearLayout warningItem;
    public LinearLayout ringtoneInfoItem;
    public View promoCardView;
    public ImageView sidebarIconRight;
    public ImageView sidebarIconLeft;
    public ImageView sidebarIcon1;
    public ImageView sidebarIcon2;
    public ImageView sidebarIcon3;
    public ImageView sidebarIcon4;
    public ImageView sidebarIcon5;
    public RealtimeBlurView blurOverlay;
    public TextView sidebarTitle;
    public TextView sidebarLabel1;
    public TextView sidebarLabel3;
    public TextView sidebarLabel2;
    public TextView sidebarLabel4;
    public TextView sidebarLabel5;
    /**
     * True when the third discountConfig field is "2". launchDiscountPurchase then opens the
     * discount subscribe page instead of starting billing, and initDiscountConfig skips
     * pre-starting the discount subscription.
     */
    public boolean isPlanTwoPromo;
    public MainDrawerBinding binding;
    /**
     * Created on the first run of adLoadRunnable and reused on later runs. onDestroy and a
     * membership SubEvent hand it to AppOpenAdUtils.releaseNativeAd.
     */
    public NativeAdHolder nativeAdHolder;
    /**
     * Destroyed by releaseBannerAd, which initViews calls before its banner load and which
     * onDestroy and onSubEventListener call on teardown.
     */
    public BaseBannerUtils bannerAd;
    /**
     * The loaded wallpaper full-screen ad, kept by loadWallpaperAd's onAdRendered along with its
     * time in lastWallpaperAdTime. showWallpaperAd shows it, and shouldLoadWallpaperAd skips
     * reloading while it is under 30 minutes old. A failed wallpaper load destroys it and sets it
     * to null.
     */
    public BaseFullUtils fullAd;
    /**
     * Holds the last full-screen-intent permission dialog that was shown, so the two static
     * checkFullScreenIntent methods can dismiss it once the permission holds.
     */
    public PermissionDialog2 notificationDialog;
    /**
     * State of the play_music full-screen ad. loadPlayMusicAd releases the previous one and
     * creates a new one; showPlayMusicAd reads its fullAd and isRequesting fields to choose
     * between showing, waiting and reloading.
     */
    public FullAdMeta fullAdMeta;
    public View promoCard;
    public CategoryFragment categoryFragment;
    /**
     * Page 3 of the pager; onResumeFragments treats it like the ringtones and wallpaper pages.
     */
    public RingtoneTabFragment moreFragment;
    public RelativeLayout adContainerLayout;
    /**
     * Handed, together with multiPermissionLauncher, to the ring exit dialogs built in
     * onBackPressed; the result callback registered for it is empty.
     */
    public ActivityResultLauncher<Ring> setRingtoneLauncher;
    public ActivityResultLauncher<String[]> multiPermissionLauncher;
    public int activeTextColor;
    public PromotionBannerAdapter promotionBannerAdapter;
    public View bannerPlaceholder;
    public View wallpaperHintView;
    public LottieAnimationView bannerLottie;
    /**
     * Page 0 of the pager. onActivityResult reaches the ring lists through its ringtonesFragment,
     * and the PAGE_CATEGORIES event selects a tab in its tabLayout.
     */
    public HomeFragment ringtonesFragment;
    /**
     * Registered in initViews with WriteSettingsPermissionContract; its result goes to
     * MultiScreenCallbacks.
     */
    public ActivityResultLauncher<Void> pickRingtoneLauncher;
    /**
     * Membership as it stood when initViews ran. onResume restarts the activity once
     * App.isMember() has turned true since then.
     */
    public boolean wasProUser;
    public int inactiveTextColor;
    public Banner promotionBanner;
    public WallpaperFragment wallpapersFragment;
    /**
     * Set to 1 by the PAGE_CATEGORIES event, alongside the switch to the second inner tab of the
     * ringtones page.
     */
    public int pendingTabIndex = 0;
    /**
     * A one-element array passed to both ring exit dialogs in onBackPressed; nothing in this class
     * writes to its slot.
     */
    public Action0[] exitCallbackHolder = new Action0[1];
    /**
     * Raw list of the PromotionConfig entries whose switch is 1. initViews fills it from
     * AppConstants.promotionConfigJson and hands it to the promotion banner adapter.
     */
    public ArrayList promotionConfigs = new ArrayList<>();
    public boolean hasShownFullPriceSubscribe = false; //是否显示过全额支付页面
    public String pendingDiscountSku = null; //折扣订阅的sku
    /**
     * True when the third discountConfig field is "0". launchDiscountPurchase then starts the
     * yearSub product; when it is false, that method starts monthSub.
     */
    public boolean hasMonthlyOffer = false;
    public boolean hasFestivalDiscount = false;  //是否有节日折扣
    /**
     * Set by onSubEventListener when the user becomes a member while hasFestivalDiscount is on;
     * hasFestivalDiscount is cleared at the same time.
     */
    public boolean hasSubscribedAfterDiscount = false;
    /**
     * Set when initViews consumes skipDiscountCheck. While it is true, onNewIntent leaves
     * skipDiscountCheck untouched.
     */
    public boolean isSubscriptionFlowActive = false;
    /**
     * True while a notification-permission request is in progress. showDiscountDialog returns
     * early while it is set, so the discount dialog does not open over the permission flow.
     * checkFullScreenIntentPermission clears it once no further permission dialog is needed.
     */
    public boolean waitingNotificationPermission = false;
    /** Set when the screen restarts itself because the user became a member. */
    public boolean isRecreating;
    //广告重新加载间隔时间
    public long adIntervalMillis = 180000L;
    //最多重新请求次数
    public int maxAdRetries = 3;
    //已重试次数
    public int adRetryCount = 0;
    /**
     * Shows the home native ad in the drawer's content layout by sliding the layout up from below.
     * initViews posts it after adIntervalMillis when the home native plan is 1. Each close through
     * onCloseAction reposts it until adRetryCount reaches maxAdRetries, and the cls_close button
     * reposts it without counting.
     */
    public Runnable adLoadRunnable = new Runnable() {
        @Override
        public final void run() {
            //界面已销毁，不再显示广告
            if (isDestroyed()) {
                // The runnable is posted with a delay, so the activity may already be gone when it
                // runs; returning here keeps it away from binding.
                return;
            }
            if (nativeAdHolder == null) {
                nativeAdHolder = new NativeAdHolder();
            }
            // Runs before the holder's fields are reset below, so anything the holder still
            // carries from an earlier run goes through releaseNativeAd first.
            AppOpenAdUtils.releaseNativeAd(nativeAdHolder);
            NativeAdHolder holder = nativeAdHolder;
            RelativeLayout adLayout = binding.contentNavigationView.contentLayout;
            holder.placementId = "home_native";
            // Marking the holder as detached makes preloadOnly false below. A blocked placement is
            // then reported through handleAdShow, and an already loaded view is attached again.
            holder.isAttached = false;
            holder.adContainer = adLayout;
            holder.onCloseAction = new Action0() {
                @Override
                public void call() {
                    // The pre-increment counts this close before the comparison. With maxAdRetries
                    // at 3, the first and second closes take the count to 1 and 2 and repost the
                    // runnable after adIntervalMillis; the third close takes it to 3 and the cycle
                    // stops.
                    if (++adRetryCount < maxAdRetries) {
                        App.postOnMainDelayed(adLoadRunnable, adIntervalMillis);
                    }
                }
            };
            // Runs once the ad view is in place. It reveals the close button and slides the
            // content layout from 362 dp below into its final position over one second.
            Action0 onShowCall = new Action0() {
                @Override
                public void call() {
                    View adView = nativeAdHolder.adView;
                    if (adView != null) {
                        View closeButton = adView.findViewById(R.id.close_button_034b);
                        if (closeButton != null) {
                            closeButton.setVisibility(View.VISIBLE);
                            // The close button gets NoOpClickListener here; the slide-out and
                            // rescheduling are wired on R.id.cls_close below.
                            closeButton.setOnClickListener(new NoOpClickListener());
                        }
                        // Setting the offset before the animator starts keeps the first frame from
                        // drawing the ad at its final position.
                        binding.contentNavigationView.contentLayout.setTranslationY(DisplayUtils.dpToPx(362.0F));
                        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentNavigationView.contentLayout,
                                "translationY", DisplayUtils.dpToPx(362.0F), 0.0F);
                        animator.addListener(new HideOnAnimationEndListener(closeButton));
                        animator.setDuration(1000L);
                        animator.start();
                        // Closing through cls_close slides the layout back down 362 dp, releases
                        // the ad when the slide ends, and reposts the loader after
                        // adIntervalMillis without incrementing adRetryCount.
                        View cartoonCloseImage = adView.findViewById(R.id.cls_close);
                        if (cartoonCloseImage != null) {
                            cartoonCloseImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    App.postOnMainDelayed(adLoadRunnable, adIntervalMillis);
                                    binding.contentNavigationView.contentLayout.setTranslationY(0.0F);
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentNavigationView.contentLayout,
                                            "translationY", 0.0F, DisplayUtils.dpToPx(362.0F));
                                    animator.setDuration(1000L);
                                    animator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public final void onAnimationStart(@NonNull Animator animator) {

                                        }

                                        @Override
                                        public final void onAnimationEnd(@NonNull Animator animator) {
                                            // The slide lasts one second, so the activity may
                                            // already be destroyed when it ends; in that case the
                                            // release is skipped.
                                            if (!isDestroyed()) {
                                                AppOpenAdUtils.releaseNativeAd(nativeAdHolder);
                                            }
                                        }

                                        @Override
                                        public final void onAnimationCancel(@NonNull Animator animator) {

                                        }

                                        @Override
                                        public final void onAnimationRepeat(@NonNull Animator animator) {

                                        }
                                    });
                                    animator.start();
                                }
                            });
                        }
                    }
                }
            };
            // A null placement becomes empty, which fails the isEmpty test below and leaves
            // canShow false.
            String placementId = holder.placementId;
            if (placementId == null) {
                placementId = "";
            }
            boolean preloadOnly = holder.isAttached;
            boolean canShow = false;
            // canShow needs all four conditions: a placement, no membership, valid ads for the
            // placement, and AdUtils.canShowAd. When only the last one fails and the holder is not
            // preload-only, the blocked show is reported through handleAdShow.
            if (!TextUtils.isEmpty(placementId) && !App.helper.isMember()
                    && AdUtils.hasValidAds(MainActivity.this, placementId)) {
                if (AdUtils.canShowAd(MainActivity.this, placementId)) {
                    canShow = true;
                } else if (!preloadOnly) {
                    AdUtils.handleAdShow(MainActivity.this, placementId);
                }
            }
            if (canShow) {
                // One callback per run. It is given to whichever loader is serving the holder, so
                // results reach this run's onShowCall.
                NativeAdCallback callback = new NativeAdCallback(holder, onShowCall, MainActivity.this);
                // If an ad is already loaded, the existing listener is pointed at the new
                // callback, the view is put back into the container if it is detached, and
                // onShowCall runs at once instead of waiting for a load.
                if (holder.nativeAd != null) {
                    if (holder.adListener != null) {
                        holder.adListener.callback = callback;
                    }
                    // 已有广告时直接挂到布局上
                    if (!holder.isAttached && holder.adView != null) {
                        if (holder.adContainer != null) {
                            // Clearing the container first leaves the ad view as its only child.
                            holder.adContainer.removeAllViews();
                            holder.adContainer.addView(holder.adView);
                            holder.adContainer.postInvalidate();
                        }
                        AdUtils.handleAdShow(MainActivity.this, holder.placementId);
                    }
                    onShowCall.call();
                } else if (!holder.loading) {
                    AdDispatcher loader = new AdDispatcher(MainActivity.this, holder.placementId);
                    holder.adListener = loader;
                    if ("home_native".equals(holder.placementId)) {
                        loader.layoutId = R.layout.native_home_admob;
                        loader.layoutIdAlt = R.layout.native_home_custom;
                        loader.layoutIdThird = R.layout.native_home_third;
                        loader.layoutIdFourth = R.layout.native_home_mintegral;
                        loader.layoutIdFifth = R.layout.native_home_renlarix;
                    }
                    loader.callback = callback;
                    loader.showCount = 0;
                    loader.loadAds();
                    holder.loading = true;
                } else if (holder.adListener != null) {
                    holder.adListener.callback = callback;
                }
            }
        }
    };
    /**
     * Passed as the purchase listener to every startSubscribe call in this class.
     */
    public MainAndPlayActions purchaseListener = new MainAndPlayActions(this, 1);
    /**
     * Registered as field initializers, during construction. AndroidX requires activity-result
     * launchers to be registered before the activity reaches STARTED.
     */
    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new MainAndPlayCallbacks(this, 2));
    /**
     * The two full-screen-intent launchers share one contract but report to different callbacks.
     */
    public ActivityResultLauncher<Void> fullScreenIntentLauncher = registerForActivityResult(
            new FullScreenIntentPermissionContract(), new RevenueResultRefreshCallbacks(this, 3));
    public ActivityResultLauncher<Void> fullScreenIntentLauncher2 = registerForActivityResult(
            new FullScreenIntentPermissionContract(), new DispatchingCallback(this, 3));
    /**
     * notificationPermissionLauncher serves the permission-guide plan 0 path in initViews, and
     * notificationPermissionLauncher2 serves the other plans. Both deliver their result to a
     * MultiCallback.
     */
    public ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new MultiCallback(this, 1));
    public ActivityResultLauncher<String> notificationPermissionLauncher2 = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new MultiCallback(this, 1));
    public com.google.android.exoplayer2.PurchaseAndScrollCallback resumeCallback = new com.google.android.exoplayer2.PurchaseAndScrollCallback(this, 2);
    public NativeAdLoadTask billingListener = new NativeAdLoadTask(this, 2);
    /**
     * Time at which the current fullAd finished rendering. shouldLoadWallpaperAd treats fullAd as
     * fresh for 30 minutes after this time.
     */
    public long lastWallpaperAdTime = 0L;
    /**
     * True from the start of a wallpaper ad load until the ad renders or is hidden. While it is
     * set, shouldLoadWallpaperAd refuses another load.
     */
    public boolean isWallpaperAdPending = false;
    public BaseFullUtils wallpaperFullAd = null;
    public AdLoadingDialog wallpaperTabDialog = null;
    /**
     * Set true when the wallpaper-tab waiting dialog opens; the dialog's callback sets it back to
     * false.
     */
    public boolean isWallpaperTabAdShown = false;

    /**
     * On API 34 and above, once full-screen intents are allowed, logs the grant and dismisses the
     * pending permission dialog; below API 34 it does nothing. Any exception, such as from a null
     * service, is swallowed.
     */
    public static void checkFullScreenIntentGranted(MainActivity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && ((NotificationManager) App.helper.getApp().getSystemService("notification")).canUseFullScreenIntent()) {
                EventTracker.logEvent("S_FSI_OK");
                PermissionDialog2 dialog = activity.notificationDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs the same full-screen-intent check and dismissal as checkFullScreenIntentGranted, for
     * the activity passed in.
     */
    public static void checkFullScreenIntentAllowed(MainActivity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && ((NotificationManager) App.helper.getApp().getSystemService("notification")).canUseFullScreenIntent()) {
                EventTracker.logEvent("S_FSI_OK");
                PermissionDialog2 dialog = activity.notificationDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Dark theme: loads the JSON Lottie assets for the tab icons and sets both active and inactive
     * tab text to the same white, so only the icon animation marks the selected tab. It
     * dereferences views that initViews assigns, so it throws NullPointerException if it runs
     * before initViews.
     */
    @Override
    public final void setupDarkContent() {
        headerIcon.setVisibility(View.GONE);
        activeTextColor = Color.parseColor("#ffffff");
        inactiveTextColor = Color.parseColor("#ffffff");
        ringtoneTabIcon.setAnimation("ringtone.json");
        wallpaperTabIcon.setAnimation("wallpaper.json");
        moreTabIcon.setAnimation("more/more.json"); // more素材
        moreTabIcon.setImageAssetsFolder("more/images");
        likeTabIcon.setAnimation("like.json");
        sidebarTitle.setTextColor(Color.parseColor("#ffffff"));
        sidebarIconLeft.setImageResource(R.mipmap.ic_sidebar_left);
        sidebarIconRight.setImageResource(R.mipmap.ic_sidebar_right);
        sidebarLabel1.setTextColor(Color.parseColor("#ffffff"));
        sidebarLabel2.setTextColor(Color.parseColor("#ffffff"));
        sidebarLabel3.setTextColor(Color.parseColor("#ffffff"));
        sidebarLabel4.setTextColor(Color.parseColor("#ffffff"));
        sidebarLabel5.setTextColor(Color.parseColor("#ffffff"));
        sidebarIcon1.setImageResource(R.mipmap.ic_sidebar_item1);
        sidebarIcon2.setImageResource(R.mipmap.ic_sidebar_item2);
        sidebarIcon3.setImageResource(R.mipmap.ic_sidebar_item3);
        sidebarIcon4.setImageResource(R.mipmap.ic_sidebar_item4);
        sidebarIcon5.setImageResource(R.mipmap.ic_sidebar_item5);
        backgroundView.setBackgroundColor(Color.parseColor("#3E3E3E"));
        blurOverlay.setOverlayColor(Color.parseColor("#303030"));
    }

    /**
     * Light theme: uses zipped Lottie assets, with inactive tab text at alpha 0xB2 (178 of 255,
     * about 70%) against fully opaque white for the active tab. Like setupDarkContent, it needs
     * the views that initViews assigns.
     */
    @Override
    public final void setupLightContent() {
        headerIcon.setVisibility(View.VISIBLE);
        headerIcon.setImageResource(R.mipmap.bg_light_theme);
        activeTextColor = Color.parseColor("#ffffff");
        inactiveTextColor = Color.parseColor("#B2FFFFFF");
        ringtoneTabIcon.setAnimation("new/nav/ringtone.zip");
        wallpaperTabIcon.setAnimation("new/nav/wallpaper.zip");
        moreTabIcon.setAnimation("new/nav/more.zip");
        likeTabIcon.setAnimation("new/nav/like.zip");
        sidebarTitle.setTextColor(Color.parseColor("#ffffff"));
        sidebarIconLeft.setImageResource(R.mipmap.ic_sidebar_left);
        sidebarIconRight.setImageResource(R.mipmap.ic_sidebar_right);
        sidebarLabel1.setTextColor(Color.parseColor("#ffffff"));
        sidebarLabel2.setTextColor(Color.parseColor("#ffffff"));
        sidebarLabel3.setTextColor(Color.parseColor("#ffffff"));
        sidebarLabel4.setTextColor(Color.parseColor("#ffffff"));
        sidebarLabel5.setTextColor(Color.parseColor("#ffffff"));
        sidebarIcon1.setImageResource(R.mipmap.ic_sidebar_item1);
        sidebarIcon2.setImageResource(R.mipmap.ic_sidebar_item2);
        sidebarIcon3.setImageResource(R.mipmap.ic_sidebar_item3);
        sidebarIcon4.setImageResource(R.mipmap.ic_sidebar_item4);
        sidebarIcon5.setImageResource(R.mipmap.ic_sidebar_item5);
        blurOverlay.setOverlayColor(Color.parseColor("#cc421E53"));
        backgroundView.setBackgroundColor(Color.parseColor("#6E4093"));
    }

    /**
     * Inflates main_activity and checks each required view with ViewBindings.findChildViewById, in
     * the manner of generated view binding, before building MainDrawerBinding into binding. A
     * missing view throws NullPointerException naming its resource. The labelled breaks carry the
     * failing id to the matching throw: if R.id.pager_container is missing, id is left holding it
     * and the message ends with its resource name.
     */
    @Override
    public final View getContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.main_activity, null, false);
        // id holds the id currently under test, so the throw after rootCheck names the view that
        // was missing.
        int id = R.id.ad_header_layout;
        rootCheck:
        {
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break rootCheck;
            }
            // headerBinding is built only when both ad_layout and header_line exist inside the
            // header; otherwise headerId names the missing view.
            ItemLinearBinding headerBinding = null;
            int headerId = R.id.ad_layout;
            headerCheck:
            {
                RelativeLayout adLayout = ViewBindings.findChildViewById(headerView, headerId);
                if (adLayout == null) {
                    break headerCheck;
                }
                headerId = R.id.header_line;
                View headerLine = ViewBindings.findChildViewById(headerView, headerId);
                if (headerLine == null) {
                    break headerCheck;
                }
                headerBinding = new ItemLinearBinding((LinearLayout) headerView, adLayout, headerLine);
            }
            if (headerBinding == null) {
                String resourceName = headerView.getResources().getResourceName(headerId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            id = R.id.id_0076;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break rootCheck;
            }
            id = R.id.background_view;
            // The bottom navigation children are looked up inside bottomNavView, not rootView, so
            // their loop below throws directly instead of breaking to the root throw.
            View bottomNavView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavView == null) {
                break rootCheck;
            }
            // 底部导航栏的子控件
            for (int bottomNavId : new int[]{R.id.more_tab_layout, R.id.like_tab_icon, R.id.ringtone_tab_icon, R.id.more_tab_icon, R.id.wallpaper_tab_icon,
                    R.id.wallpaper_hint_view, R.id.ringtones_tab_layout, R.id.categories_tab_layout, R.id.more_tab_text, R.id.ringtones_tab_text, R.id.categories_tab_text, R.id.wallpaper_tab_text,
                    R.id.wallpaper_tab_layout}) {
                if (ViewBindings.findChildViewById(bottomNavView, bottomNavId) == null) {
                    String resourceName = bottomNavView.getResources().getResourceName(bottomNavId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            // id is updated before each lookup, so a break reports the right view.
            for (int rootId : new int[]{R.id.banner_lottie, R.id.banner_placeholder, R.id.header_icon}) {
                id = rootId;
                if (ViewBindings.findChildViewById(rootView, id) == null) {
                    break rootCheck;
                }
            }
            id = R.id.discount_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break rootCheck;
            }
            id = R.id.pager_container;
            FrameLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (pagerContainer == null) {
                break rootCheck;
            }
            id = R.id.main_pager;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break rootCheck;
            }
            id = R.id.discount_close_image;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break rootCheck;
            }
            id = R.id.discount_lottie;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break rootCheck;
            }
            id = R.id.nav_view;
            View navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break rootCheck;
            }
            ToolbarPanelBinding navBinding = null;
            int navId = R.id.promotion_banner;
            // The nav panel uses the same scheme: navId tracks the view being checked, and
            // navBinding stays null if any view is missing.
            navCheck:
            {
                for (int checkId : new int[]{R.id.promotion_banner, R.id.blur_overlay, R.id.about_item}) {
                    navId = checkId;
                    if (ViewBindings.findChildViewById(navView, navId) == null) {
                        break navCheck;
                    }
                }
                navId = R.id.discount_panel;
                LinearLayout leftPanel = ViewBindings.findChildViewById(navView, navId);
                if (leftPanel == null) {
                    break navCheck;
                }
                navId = R.id.charging_panel;
                LinearLayout centerPanel = ViewBindings.findChildViewById(navView, navId);
                if (centerPanel == null) {
                    break navCheck;
                }
                navId = R.id.ringtone_info_item;
                if (ViewBindings.findChildViewById(navView, navId) == null) {
                    break navCheck;
                }
                navId = R.id.notification_panel;
                LinearLayout rightPanel = ViewBindings.findChildViewById(navView, navId);
                if (rightPanel == null) {
                    break navCheck;
                }
                for (int checkId : new int[]{R.id.avatar_image, R.id.sidebar_icon1, R.id.sidebar_icon2, R.id.sidebar_icon3, R.id.sidebar_icon4,
                        R.id.sidebar_icon5, R.id.id_02e5, R.id.id_02e6, R.id.id_0310}) {
                    navId = checkId;
                    if (ViewBindings.findChildViewById(navView, navId) == null) {
                        break navCheck;
                    }
                }
                navId = R.id.charging_switch_image;
                ImageView logoImage = ViewBindings.findChildViewById(navView, navId);
                if (logoImage == null) {
                    break navCheck;
                }
                for (int checkId : new int[]{R.id.request_ringtone_item, R.id.warning_item, R.id.reset_ringtone_item, R.id.promo_card,
                        com.mx.evnelia.pro.R.id.text1, com.mx.evnelia.pro.R.id.text2, R.id.sidebar_label3,
                        R.id.sidebar_label4, R.id.sidebar_label5, R.id.id_05eb, R.id.id_05ec, R.id.sidebar_icon_left, R.id.extra_view, R.id.id_0643,
                        R.id.set_ringtone_layout, R.id.sidebar_icon_right, R.id.sidebar_title}) {
                    navId = checkId;
                    if (ViewBindings.findChildViewById(navView, navId) == null) {
                        break navCheck;
                    }
                }
                navBinding = new ToolbarPanelBinding((RelativeLayout) navView, centerPanel, leftPanel, rightPanel,
                        logoImage);
            }
            if (navBinding == null) {
                String resourceName = navView.getResources().getResourceName(navId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The inflated root must be a DrawerLayout; any other root type throws
            // ClassCastException here.
            DrawerLayout drawer = (DrawerLayout) rootView;
            id = R.id.id_0369;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break rootCheck;
            }
            // binding is assigned as a side effect. initViews, initDiscountConfig, onResume and
            // the event handlers all read it, so they need this method to have run first.
            binding = new MainDrawerBinding(drawer, headerBinding, contentLayout, pagerContainer, closeImage,
                    animationView, navBinding);
            return drawer;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wires the home screen in one pass: first-run database seed, temp-file cleanup, launchers,
     * promotion banner, view lookups and listeners, banner ad, notification prompts, discount
     * offers, default alarm and the home native ad timer.
     */
    @Override
    public final void initViews() {
        instance = this;
        App.AppHelper helper = App.helper;
        helper.getApp();
        // First-run seed: when the stored flag read here is false, the three bundled encrypted
        // resources (rings, categories, banners) are decrypted, parsed as JSON lists and inserted
        // through their DAOs. Each import has its own try, so a failure in one still lets the
        // other two run.
        if (!PrefsManager.getInstance().getBoolean(StringDecoder.decode(6201171504033798829L), false)) {
            PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201171418134452909L), true);
            String fileContent = AesCipherUtil.decrypt(BrowserUtils.readRawResource(helper.getAppContext(), R.raw.rings));
            // Only the rings have dates; categories and banners parse the same with a plain Gson.
            Gson gson = new Gson();
            try {
                gson = new GsonBuilder()
                        .setDateFormat(StringDecoder.decode(6201171332235106989L))
                        .create();
                // insertInTx writes the whole parsed list in a single transaction.
                List ringList = (List) gson.fromJson(fileContent, new TypeToken<List<Ring>>() {}.getType());
                Objects.requireNonNull(DaoManager.getInstance());
                DaoManager.daoSession.ringDao.insertInTx(ringList);
            } catch (Exception e) {
                e.printStackTrace();
            }

            fileContent = AesCipherUtil.decrypt(BrowserUtils.readRawResource(App.helper.getAppContext(), R.raw.categories));
            try {
                List categoryList = (List) gson.fromJson(fileContent, new TypeToken<List<com.mx.evnelia.pro.greendao.Category>>() {}.getType());
                Objects.requireNonNull(DaoManager.getInstance());
                DaoManager.daoSession.categoryDao.insertInTx(categoryList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fileContent = AesCipherUtil.decrypt(BrowserUtils.readRawResource(App.helper.getAppContext(), R.raw.banners));
            try {
                List bannerItemList = (List) gson.fromJson(fileContent, new TypeToken<List<com.mx.evnelia.pro.greendao.Banner>>() {}.getType());
                Objects.requireNonNull(DaoManager.getInstance());
                DaoManager.daoSession.bannerDao.insertInTx(bannerItemList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 跳转到新内容页面
        if (getIntent().getBooleanExtra("updateRingtoneIn", false)) {
            // onNewIntent handles the same extra when this activity receives a new intent instead
            // of being created.
            Intent newIntent = new Intent(MainActivity.this, NewContentActivity.class);
            startActivity(newIntent);
            EventTracker.logEvent("S_NOTIFiCATION_NEW_CLICK");
        }

        // Deletes leftover .tmp files in the ring directory that were last modified more than 10
        // minutes ago. The scan runs on a background thread, off the main thread. A file modified
        // at time t is removed once t + 600,000 ms is earlier than now. A null listFiles result
        // lands in the outer catch.
        new Thread() {
            @Override
            public void run() {
                File tempDir = com.mx.evnelia.pro.utils.RingFiles.getRingDir(MainActivity.this);

                try {
                    for (File f : tempDir.listFiles()) {
                        if (f.getName().endsWith(".tmp")
                                && f.lastModified() + TimeUnit.MINUTES
                                .toMillis(10) < System.currentTimeMillis()) {
                            // Too old
                            try {
                                f.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();

        // These launchers are registered in initViews rather than as field initializers; AndroidX
        // still requires registration before the activity reaches STARTED.
        pickRingtoneLauncher = registerForActivityResult(
                new WriteSettingsPermissionContract(),
                new MultiScreenCallbacks(this, 1)
        );

        multiPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ViewUpdateAction(this, 1)
        );

        setRingtoneLauncher =
                registerForActivityResult(
                        new ContactRingtonePickContract(),
                        // The result is not used here (the contract itself saves the ringtone).
                        result -> {
                        }
                );

        // Compared with App.isMember() in onResume to detect a membership gained during this
        // session.
        wasProUser = App.isMember();

        promoCard = findViewById(R.id.promo_card);
        promotionBanner = (Banner) findViewById(R.id.promotion_banner);
        // With an empty config, the card and the banner are hidden. A parse exception is swallowed
        // and leaves both at the visibility the layout gives them.
        try {
            if (!TextUtils.isEmpty(AppConstants.promotionConfigJson)) {
                Gson gson = new Gson();
                List<PromotionConfig> mineList = gson.fromJson(
                        AppConstants.promotionConfigJson,
                        new PromotionListTypeToken().getType()
                );
                // Only entries with switch 1 are kept.
                if (mineList != null && mineList.size() > 0) {
                    for (PromotionConfig item : mineList) {
                        if (item.getSwitchX() == 1) {
                            promotionConfigs.add(item);
                        }
                    }
                }
            }
            boolean atLeastOneTrue = false;
            Iterator<PromotionConfig> iterator = promotionConfigs.iterator();
            while (iterator.hasNext()) {
                PromotionConfig obj = iterator.next();
                if (obj.getSwitchX() == 1) {
                    atLeastOneTrue = true;
                }
            }
            // When at least one entry is enabled, the banner loops through the entries every 5000
            // ms.
            if (promotionConfigs.size() > 0 && atLeastOneTrue) {
                promotionBanner.setVisibility(View.VISIBLE);
                promotionBannerAdapter = new PromotionBannerAdapter(this, promotionConfigs);
                promotionBanner.isAutoLoop(true);
                promotionBanner.setLoopTime(5 * 1000L);

                promotionBanner.setAdapter(promotionBannerAdapter, true);
            } else {
                promoCard.setVisibility(View.GONE);
                promotionBanner.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        ringtonesTabText = (TextView) findViewById(R.id.ringtones_tab_text);
        wallpaperTabText = (TextView) findViewById(R.id.wallpaper_tab_text);
        categoriesTabText = (TextView) findViewById(R.id.categories_tab_text);
        moreTabText = (TextView) findViewById(R.id.more_tab_text);

        ringtonesTabLayout = (RelativeLayout) findViewById(R.id.ringtones_tab_layout);
        wallpaperTabLayout = (RelativeLayout) findViewById(R.id.wallpaper_tab_layout);
        categoriesTabLayout = (RelativeLayout) findViewById(R.id.categories_tab_layout);
        moreTabLayout = (RelativeLayout) findViewById(R.id.more_tab_layout);

        ringtoneTabIcon = (LottieAnimationView) findViewById(R.id.ringtone_tab_icon);
        wallpaperTabIcon = (LottieAnimationView) findViewById(R.id.wallpaper_tab_icon);
        moreTabIcon = (LottieAnimationView) findViewById(R.id.more_tab_icon);
        likeTabIcon = (LottieAnimationView) findViewById(R.id.like_tab_icon);

        mainPager = (ViewPager2) findViewById(R.id.main_pager);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        headerIcon = (ImageView) findViewById(R.id.header_icon);
        backgroundView = findViewById(R.id.background_view);
        promoCardView = findViewById(R.id.extra_view);
        blurOverlay = (RealtimeBlurView) findViewById(R.id.blur_overlay);
        setRingtoneLayout = (RelativeLayout) findViewById(R.id.set_ringtone_layout);
        requestRingtoneItem = (LinearLayout) findViewById(R.id.request_ringtone_item);
        resetRingtoneItem = (LinearLayout) findViewById(R.id.reset_ringtone_item);
        warningItem = (LinearLayout) findViewById(R.id.warning_item);
        aboutItem = (LinearLayout) findViewById(R.id.about_item);
        ringtoneInfoItem = (LinearLayout) findViewById(R.id.ringtone_info_item);
        sidebarIconRight = (ImageView) findViewById(R.id.sidebar_icon_right);
        sidebarIconLeft = (ImageView) findViewById(R.id.sidebar_icon_left);
        sidebarTitle = (TextView) findViewById(R.id.sidebar_title);

        wallpaperHintView = findViewById(R.id.wallpaper_hint_view);
        bannerLottie = (LottieAnimationView) findViewById(R.id.banner_lottie);
        bannerPlaceholder = findViewById(R.id.banner_placeholder);

        sidebarIcon1 = (ImageView) findViewById(R.id.sidebar_icon1);
        sidebarIcon2 = (ImageView) findViewById(R.id.sidebar_icon2);
        sidebarIcon3 = (ImageView) findViewById(R.id.sidebar_icon3);
        sidebarIcon4 = (ImageView) findViewById(R.id.sidebar_icon4);
        sidebarIcon5 = (ImageView) findViewById(R.id.sidebar_icon5);
        sidebarLabel1 = (TextView) findViewById(com.mx.evnelia.pro.R.id.text1);
        sidebarLabel2 = (TextView) findViewById(com.mx.evnelia.pro.R.id.text2);
        sidebarLabel3 = (TextView) findViewById(R.id.sidebar_label3);
        sidebarLabel4 = (TextView) findViewById(R.id.sidebar_label4);
        sidebarLabel5 = (TextView) findViewById(R.id.sidebar_label5);

        // 检查是否进入过壁纸页
        if (PrefsManager.getInstance().getBoolean("key_has_enter_wallpaper", false)) {
            // The hint stays until page 1 is first opened; onPageSelected then stores
            // key_has_enter_wallpaper and hides it.
            wallpaperHintView.setVisibility(View.GONE);
        } else {
            wallpaperHintView.setVisibility(View.VISIBLE);
        }

        // One typeface loaded from assets is shared by all four tab texts.
        Typeface commonTypeface = Typeface.createFromAsset(getAssets(), "font/sansitaswashed_regular.ttf");
        ringtonesTabText.setTypeface(commonTypeface);
        wallpaperTabText.setTypeface(commonTypeface);
        categoriesTabText.setTypeface(commonTypeface);
        moreTabText.setTypeface(commonTypeface);

        // Tab点击
        ringtonesTabLayout.setOnClickListener(this);
        wallpaperTabLayout.setOnClickListener(this);
        categoriesTabLayout.setOnClickListener(this);
        moreTabLayout.setOnClickListener(this);

        avatarImage.setOnClickListener(this);
        setRingtoneLayout.setOnClickListener(this);

        requestRingtoneItem.setOnClickListener(this);
        resetRingtoneItem.setOnClickListener(this);
        warningItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        ringtoneInfoItem.setOnClickListener(this);

        binding.headerPanel.getRoot().setOnClickListener(DrawerClickListener.INSTANCE);

        // The charging panel appears only after the charging animation has been applied once. The
        // switch image and the running service are restored from KEY_CHARGING_ANIMATION_SWITCH.
        if (PrefsManager.getInstance().getBoolean("KEY_HAS_BEEN_APPLY_CHARGING_ANIMATION", false)) {
            binding.headerPanel.centerPanel.setVisibility(View.VISIBLE);
            if (PrefsManager.getInstance().getBoolean("KEY_CHARGING_ANIMATION_SWITCH", false)) {
                binding.headerPanel.logoImage.setSelected(true);
                binding.headerPanel.logoImage.setImageResource(R.mipmap.ic_charging_switch_on);
                startChargingService();
            } else {
                binding.headerPanel.logoImage.setSelected(false);
                binding.headerPanel.logoImage.setImageResource(R.mipmap.ic_charging_switch_off);
            }

        }
        // The charging-animation switch: flips the stored switch and its icon, and starts or stops
        // the service that shows the animation.
        binding.headerPanel.logoImage.setOnClickListener(v -> {
            boolean on = !PrefsManager.getInstance().getBoolean("KEY_CHARGING_ANIMATION_SWITCH", false);
            PrefsManager.getInstance().putBoolean("KEY_CHARGING_ANIMATION_SWITCH", on);
            binding.headerPanel.logoImage.setSelected(on);
            binding.headerPanel.logoImage.setImageResource(on ? R.mipmap.ic_charging_switch_on : R.mipmap.ic_charging_switch_off);
            if (on) {
                startChargingService();
            } else {
                stopService(new Intent(this, ChargingAnimationService.class));
            }
        });

        // Runs once after the first layout, when widths are known, and then removes itself. Both
        // heights keep a fixed aspect ratio: setRingtoneLayout gets its width × 50 / 258 (516 px
        // wide gives 100 px), and promoCardView gets its width × 150 / 290 (580 px gives 300 px).
        // Integer division truncates both.
        promoCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                promoCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int availableWidth = promoCardView.getWidth();
                ViewGroup.LayoutParams lp = setRingtoneLayout.getLayoutParams();
                lp.height = setRingtoneLayout.getWidth() * 50 / 258;
                setRingtoneLayout.setLayoutParams(lp);
                lp = promoCardView.getLayoutParams();
                lp.height = availableWidth * 150 / 290;
                promoCardView.setLayoutParams(lp);
            }
        });

        // 抽屉遮罩透明
        drawerLayout.setScrimColor(Color.parseColor("#00000000"));

        // The banner host is the ad_layout inside the adContainer view; releaseBannerAd clears it.
        adContainerLayout = (RelativeLayout) ((LinearLayout) findViewById(com.mx.evnelia.pro.R.id.adContainer))
                .findViewById(R.id.ad_layout);
        // Members get no banner. Otherwise, when the placement may show, the placeholder animation
        // plays while a new AdDispatcher loads into BannerAdListener2; when it may not, the
        // blocked show is reported through handleAdShow.
        if (!App.isMember()) {
            if (AdUtils.canShowAd(this, "homepage_banner")) {
                bannerPlaceholder.setVisibility(View.VISIBLE);
                bannerLottie.playAnimation();
                releaseBannerAd();
                AdDispatcher loader = new AdDispatcher(this, "homepage_banner");
                loader.callback = new BannerAdListener2(this);
                loader.loadAds();
            } else {
                AdUtils.handleAdShow(this, "homepage_banner");
            }
        }

        // Paired with the unregister at the start of onDestroy; the @Subscribe methods below
        // receive events only between the two calls.
        EventBus.getDefault().register(this);

        App.AppHelper appHelper = App.helper;
        // -1 marks the shared screen size as not yet measured; the first pass through here fills
        // both values from the default display metrics.
        if (App.screenWidth == -1 || App.screenHeight == -1) {
            //获取当前屏幕宽高
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            App.screenWidth = metrics.widthPixels;
            App.screenHeight = metrics.heightPixels;
        }
        // A key_page of 1 posts UserCallbackEvent; this class's own handler for that event is
        // empty.
        if (getIntent() != null && getIntent().getIntExtra("key_page", 0) == 1) {
            EventBus.getDefault().post(new UserCallbackEvent());
        }

        getIntent();
        // Ad plan 2 preloads the play_music ad now, with no loading dialog and no close callback.
        if (PlanConfigKt.getAdPlan() == 2) {
            loadPlayMusicAd(false, null, this);
        }
        EventTracker.logEvent("S_HOME_ENTER");

        // Permission-guide plan 0. On the first entry, the notification permission is requested on
        // API 33 and above if it is missing. On later entries it is requested again while
        // KEY_SHOW_NOTIFICATION_GUIDE_DAYS is under AppStatus.getLevelLimit(). For example, with a
        // limit of 3 the prompt can appear on the first entry and the next two, which take the
        // count to 3. From then on, API 34 devices that cannot use full-screen intents get the
        // full-screen-intent dialog instead.
        if (PlanConfigKt.getPermissionGuidePlan() == 0) {
            // 首页 通知引导
            int count = PrefsManager.getInstance().getInt("KEY_SHOW_NOTIFICATION_GUIDE_DAYS", 0);
            if (PrefsManager.getInstance().getBoolean("FIRST_ENTER", true)) {
                PrefsManager.getInstance().putBoolean("FIRST_ENTER", false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    EventTracker.logEventWithPair("permission", "notification", "request");
                    // 记录显示次数
                    PrefsManager.getInstance().putInt("KEY_SHOW_NOTIFICATION_GUIDE_DAYS", count + 1);
                    waitingNotificationPermission = true;
                    // When the system would not show a rationale, the system prompt launches
                    // directly; otherwise the app's own notification dialog opens instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                        EventTracker.logEvent("S_SHOW_NOTI");
                        notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    } else if (!isDestroyed()) {
                        showPostNotificationDialog();
                    }
                }
            } else if (count < AppStatus.getLevelLimit()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    EventTracker.logEventWithPair("permission", "notification", "request");
                    // 记录显示次数
                    PrefsManager.getInstance().putInt("KEY_SHOW_NOTIFICATION_GUIDE_DAYS", count + 1);
                    waitingNotificationPermission = true;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                        EventTracker.logEvent("S_SHOW_NOTI");
                        notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    } else if (!isDestroyed()) {
                        showPostNotificationDialog();
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    NotificationManager manager = (NotificationManager) getSystemService("notification");
                    // Shown only while AppStatus.isWithinQuota(0) allows it. No notification
                    // request is pending on this path, so waitingNotificationPermission is left as
                    // it was.
                    if (!manager.canUseFullScreenIntent() && AppStatus.isWithinQuota(0)) {
                        notificationDialog = new PermissionDialog2(this,
                                new TaskCallbacks(this),
                                // Nothing more on dismiss: this path waits for no permission.
                                null);
                        notificationDialog.show();
                    }
                } catch (Exception ignored) {

                }
            }
        } else {
            // Other guide plans: while the guide count is under the limit, up to two system
            // prompts go through notificationPermissionLauncher2, counted in
            // KEY_REFUSE_POST_NOTIFICATION_TIMES. With exNum at 0 and then 1, the prompt launches
            // and the count is stored as 1 and then 2. At 2, the app's own dialog opens if
            // App.isFeatureEnabled(); otherwise the full-screen-intent check runs.
            int count = PrefsManager.getInstance().getInt("KEY_SHOW_NOTIFICATION_GUIDE_DAYS", 0);
            // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so it counts as
            // granted.
            boolean isGranted = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(appHelper.getAppContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED);
            if (!isGranted && count < AppStatus.getLevelLimit()) {
                int exNum = PrefsManager.getInstance().getInt("KEY_REFUSE_POST_NOTIFICATION_TIMES", 0);
                if (exNum < 2) {
                    EventTracker.logEvent("S_SHOW_NOTI");
                    EventTracker.logEventWithPair("permission", "notification", "request");
                    // 记录显示次数
                    PrefsManager.getInstance().putInt("KEY_REFUSE_POST_NOTIFICATION_TIMES", exNum + 1);
                    PrefsManager.getInstance().putInt("KEY_SHOW_NOTIFICATION_GUIDE_DAYS", count + 1);
                    waitingNotificationPermission = true;
                    notificationPermissionLauncher2.launch("android.permission.POST_NOTIFICATIONS");
                } else if (App.isFeatureEnabled()) {
                    PrefsManager.getInstance().putInt("KEY_SHOW_NOTIFICATION_GUIDE_DAYS", count + 1);
                    waitingNotificationPermission = true;
                    showPostNotificationDialog();
                } else {
                    checkFullScreenIntentPermission();
                }
            } else {
                // Permission granted or guide count at its limit: goes straight to the
                // full-screen-intent check, which may in turn lead to the discount dialog.
                checkFullScreenIntentPermission();
            }
        }

        // Cleared each time the home screen is set up.
        PrefsManager.getInstance().putBoolean("KEY_IS_GUIDE_ENTER", false);

        // Must run after getContentView has set binding, because the lower-discount branch shows
        // binding.contentConstraint and sets click listeners on binding.
        initDiscountConfig();

        binding.headerPanel.leftPanel.setOnClickListener(new ActivityClickListener(this));
        // The second field of AppConstants.sidebarConfig decides whether the left panel is
        // visible. If the split gives fewer than two fields, the index throws, the exception is
        // swallowed, and the panel stays visible because isQuantitative starts as true.
        List str = StringsKt.split(AppConstants.sidebarConfig, new String[]{StringDecoder.decode(6201091136605756077L)}, false, 0);
        boolean isQuantitative = true;
        try {
            isQuantitative = StringDecoder.decode(6201091128015821485L).equals(str.get(1));
        } catch (Exception ignored) {
        }
        if (isQuantitative) {
            binding.headerPanel.leftPanel.setVisibility(View.VISIBLE);
        } else {
            binding.headerPanel.leftPanel.setVisibility(View.GONE);
        }

        // A do-while(false), so the break below can leave the discount-page check early once the
        // offer has expired.
        do {
            if (skipDiscountCheck) {
                skipDiscountCheck = false;
                isSubscriptionFlowActive = true;
            } else {
                ResponseFestival findCurrentFestival = FestivalUtils.findCurrentFestival();
                // The discount page is a candidate only when there is no current festival, the
                // page switch is on, the user is not a member and nothing is recorded for today.
                // The today key prepends the start-of-day millis to the key name, so it changes
                // each day.
                if (findCurrentFestival == null && AppConstants.discountPageSwitch != 0 && !App.isMember()
                        && !PrefsManager.getInstance().getBoolean(TimeUtils.todayStartMillis() + "KEY_HAS_SHOW_DISCOUNT_PAGE_TODAY", false)) {
                    int enterMoreTabTimes = PrefsManager.getInstance().getInt("KEY_ENTER_DISCOUNT_PAGE_TIMES", 0);
                    // At most three shows in total, counted in KEY_ENTER_DISCOUNT_PAGE_TIMES.
                    if (enterMoreTabTimes < 3) {
                        int offerEffectiveTime = PrefsManager.getInstance().getInt("KEY_OFFER_EFFECTIVE_TIME", -1);
                        // KEY_OFFER_EFFECTIVE_TIME is in minutes: 30 gives 1,800,000 ms, and once
                        // that much time has passed since the first discount show, the check
                        // stops. With no first-show time stored, the default of now makes the
                        // difference close to zero.
                        if (offerEffectiveTime > 0) {
                            long firstAppearTime = PrefsManager.getInstance().getLong("KEY_FIRST_SHOW_DISCOUNT_CONTENT_TIME", System.currentTimeMillis());
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - firstAppearTime > offerEffectiveTime * 60 * 1000L) {
                                break;
                            }
                        }
                        boolean isFirstStart = PrefsManager.getInstance().getBoolean("KEY_IS_FIRST_START", true);
                        long daysSinceFirst = AppConfig.getDaysSinceFirstLaunch();
                        // On the first launch day, the page opens only when this is not the first
                        // start and the page has never been shown. On later days it opens once a
                        // day until the three-show cap is reached. Each show records today's flag
                        // and increments the counter before launching.
                        if (daysSinceFirst == 0) {
                            if (!isFirstStart && enterMoreTabTimes == 0) {
                                PrefsManager.getInstance().putBoolean(TimeUtils.todayStartMillis() + "KEY_HAS_SHOW_DISCOUNT_PAGE_TODAY", true);
                                PrefsManager.getInstance().putInt("KEY_ENTER_DISCOUNT_PAGE_TIMES", enterMoreTabTimes + 1);
                                SubscribeHelper.launchDiscountSubscribe(this, false);
                            }
                        } else {
                            PrefsManager.getInstance().putBoolean(TimeUtils.todayStartMillis() + "KEY_HAS_SHOW_DISCOUNT_PAGE_TODAY", true);
                            PrefsManager.getInstance().putInt("KEY_ENTER_DISCOUNT_PAGE_TIMES", enterMoreTabTimes + 1);
                            SubscribeHelper.launchDiscountSubscribe(this, false);
                        }
                    }
                }
            }
        } while (false);
        // 首次启动时写入一个默认闹钟
        if (PrefsManager.getInstance().getBoolean("KEY_DEFAULT_ALARM_INIT", true)) {
            PrefsManager.getInstance().putBoolean("KEY_DEFAULT_ALARM_INIT", false);
            // Inserted once, guarded by KEY_DEFAULT_ALARM_INIT: a disabled, repeating alarm named
            // "Alarm" with a dayTime of 7 hours (25,200,000 ms) and ringtone id -1.
            AlarmClock alarmClock = new AlarmClock();
            alarmClock.setOpen(false);
            alarmClock.setAlarmName("Alarm");
            alarmClock.setAlarmNote("Note");
            alarmClock.setDayTime(TimeUnit.HOURS.toMillis(7));
            alarmClock.setIsRepeat(true);
            alarmClock.setReminderWeek("1,1,1,1,1,0,0");
            alarmClock.setRingtoneId(-1L);
            Objects.requireNonNull(DaoManager.getInstance());
            DaoManager.daoSession.alarmClockDao.insert(alarmClock);
        }

        // Below API 33, notifications count as allowed. Plan 0 hides the notification entry only
        // when both listener access for this app's package and the post permission are on. Other
        // plans hide it when the permission is on or when notifications are disabled in the plan
        // config. Neither branch makes the entry visible again; updateNotificationEntry applies
        // the same rule later.
        boolean isOpen = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            isOpen = false;
        }
        //侧边栏通知
        if (PlanConfigKt.getNotificationPlan() == 0) {
            Set<String> setNl = NotificationManagerCompat.getEnabledListenerPackages(this);
            boolean isEnable = setNl.contains("com.mx.evnelia.pro");
            //通知权限开启，通知读取开启，都可以隐藏否则显示
            if (isEnable && isOpen) {
                binding.headerPanel.rightPanel.setVisibility(View.GONE);
            }
        } else if (isOpen || !PlanConfigKt.isNotificationEnabled(false)) {
            binding.headerPanel.rightPanel.setVisibility(View.GONE);
        }

        binding.headerPanel.rightPanel.setOnClickListener(new NotificationPermissionClickListener(this));

        // Home native plan 1 reads "minutes,retries" from homeNativeConfig: "5,2" gives 300,000 ms
        // and 2 retries. Any parse failure, including a missing second field, restores the
        // defaults of 180,000 ms and 3. The first show waits one full interval.
        if (PlanConfigKt.getHomeNativePlan() == 1) {
            try {
                //时间间隔,尝试次数
                String[] split = AppConstants.homeNativeConfig.split(",");
                adIntervalMillis = Integer.parseInt(split[0]) * 60000L;
                maxAdRetries = Integer.parseInt(split[1]);
            } catch (Exception e) {
                adIntervalMillis = 180000L;
                maxAdRetries = 3;
                e.printStackTrace();
            }
            adRetryCount = 0;
            App.postOnMainDelayed(adLoadRunnable, adIntervalMillis);
        }
    }

    /**
     * Builds the four pages in the order that the tab clicks assume: 0 HomeFragment, 1
     * WallpaperFragment, 2 CategoryFragment and 3 RingtoneTabFragment. Swiping is turned off, so
     * pages change only through setCurrentItem calls.
     */
    @Override
    public final void initData() {
        ringtonesFragment = new HomeFragment();
        wallpapersFragment = new WallpaperFragment();
        categoryFragment = new CategoryFragment();
        moreFragment = new RingtoneTabFragment();
        currentFragment = ringtonesFragment;
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(ringtonesFragment);
        list.add(wallpapersFragment);
        list.add(categoryFragment);
        list.add(moreFragment);
        pagerAdapter = new FragmentListAdapter(this, list);
        mainPager.setUserInputEnabled(false);
        mainPager.setAdapter(pagerAdapter);
        // On each selection, plays the selected tab's icon at a higher speed, plays and pauses the
        // other three icons, recolors the texts, and calls onHiddenChanged on all four fragments
        // directly, so each learns whether it is the visible page.
        mainPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                super.onPageSelected(position);
                // The callback can still fire after destroy; the early return keeps it away from
                // released views.
                if (isDestroyed()) {
                    return;
                }
                switch (position) {
                    case 0:
                        AnimationUtils2.playWithSpeed(ringtoneTabIcon, 1.5F);
                        AnimationUtils2.playThenPause(wallpaperTabIcon);
                        AnimationUtils2.playThenPause(moreTabIcon);
                        AnimationUtils2.playThenPause(likeTabIcon);
                        ringtonesTabText.setTextColor(activeTextColor);
                        wallpaperTabText.setTextColor(inactiveTextColor);
                        categoriesTabText.setTextColor(inactiveTextColor);
                        moreTabText.setTextColor(inactiveTextColor);
                        ringtonesFragment.onHiddenChanged(false);
                        wallpapersFragment.onHiddenChanged(true);
                        categoryFragment.onHiddenChanged(true);
                        moreFragment.onHiddenChanged(true);
                        break;
                    case 1:
                        // The first visit to page 1 is stored, so the wallpaper hint also stays
                        // hidden on later starts.
                        if (!PrefsManager.getInstance().getBoolean("key_has_enter_wallpaper", false)) {
                            PrefsManager.getInstance().putBoolean("key_has_enter_wallpaper", true);
                            wallpaperHintView.setVisibility(View.GONE);
                        }
                        AnimationUtils2.playThenPause(ringtoneTabIcon);
                        AnimationUtils2.playWithSpeed(wallpaperTabIcon, 1.25F);
                        AnimationUtils2.playThenPause(moreTabIcon);
                        AnimationUtils2.playThenPause(likeTabIcon);
                        ringtonesTabText.setTextColor(inactiveTextColor);
                        wallpaperTabText.setTextColor(activeTextColor);
                        categoriesTabText.setTextColor(inactiveTextColor);
                        moreTabText.setTextColor(inactiveTextColor);
                        ringtonesFragment.onHiddenChanged(true);
                        wallpapersFragment.onHiddenChanged(false);
                        categoryFragment.onHiddenChanged(true);
                        moreFragment.onHiddenChanged(true);
                        break;
                    case 2:
                        AnimationUtils2.playThenPause(ringtoneTabIcon);
                        AnimationUtils2.playThenPause(wallpaperTabIcon);
                        AnimationUtils2.playWithSpeed(moreTabIcon, 1.25F);
                        AnimationUtils2.playThenPause(likeTabIcon);
                        ringtonesTabText.setTextColor(inactiveTextColor);
                        wallpaperTabText.setTextColor(inactiveTextColor);
                        categoriesTabText.setTextColor(activeTextColor);
                        moreTabText.setTextColor(inactiveTextColor);
                        ringtonesFragment.onHiddenChanged(true);
                        wallpapersFragment.onHiddenChanged(true);
                        categoryFragment.onHiddenChanged(false);
                        moreFragment.onHiddenChanged(true);
                        break;
                    case 3:
                        AnimationUtils2.playThenPause(ringtoneTabIcon);
                        AnimationUtils2.playThenPause(wallpaperTabIcon);
                        AnimationUtils2.playThenPause(moreTabIcon);
                        AnimationUtils2.playWithSpeed(likeTabIcon, 1.25F);
                        ringtonesTabText.setTextColor(inactiveTextColor);
                        wallpaperTabText.setTextColor(inactiveTextColor);
                        categoriesTabText.setTextColor(inactiveTextColor);
                        moreTabText.setTextColor(activeTextColor);
                        ringtonesFragment.onHiddenChanged(true);
                        wallpapersFragment.onHiddenChanged(true);
                        categoryFragment.onHiddenChanged(true);
                        moreFragment.onHiddenChanged(false);
                        break;
                }
            }
        });
        // The drawer's ringtone card leads to the ringtones tab.
        setRingtoneLayout.setOnClickListener(v -> {
            mainPager.setCurrentItem(0);
            drawerLayout.closeDrawers();
        });
        // 恢复保存的头像
        String headPortrait = getSharedPreferences("data", MODE_PRIVATE).getString("headPortrait", "");
        // An empty string is the default when no avatar was saved; anything else is decoded from
        // Base64 with the DEFAULT flag (0) back into a bitmap.
        if (!headPortrait.equals("")) {
            byte[] bytes = Base64.decode(headPortrait, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            avatarImage.setImageBitmap(bitmap);
        }
        sendBroadcast(new Intent("com.mx.evnelia.pro.NETWORK_BROADCAST"));
    }

    /**
     * Opens the image picker under request code 110 when all storage permissions are held.
     * Otherwise it requests them under code 201, and onRequestPermissionsResult calls this method
     * again once they are granted.
     */
    public final void pickHeadPortrait() {
        String[] permissions = StoragePermissions.storagePermissions;
        if (PermissionUtils.hasAllPermissions(this, permissions)) {
            Intent picture = new Intent("android.intent.action.GET_CONTENT");
            picture.setType("image/*");
            startActivityForResult(picture, 110);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 201);
        }
    }

    /**
     * Members never get wallpaper ads; for others, the placement must contain "wallpaper" and pass
     * AdUtils.canShowAd.
     */
    public final boolean canShowWallpaperAd(String placementId) {
        if (App.isMember()) {
            return false;
        }
        return placementId.contains("wallpaper") && AdUtils.canShowAd(this, placementId);
    }

    /**
     * Reapplies the notification-entry rule from initViews after a permission change and, as
     * there, only ever hides rightPanel. The binding and destroyed checks cover events that arrive
     * before setup or after teardown.
     */
    public final void updateNotificationEntry() {
        if (binding == null || isDestroyed()) {
            return;
        }
        boolean isOpen = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            isOpen = false;
        }
        if (PlanConfigKt.getNotificationPlan() == 0) {
            //侧边栏通知
            Set<String> setNl = NotificationManagerCompat.getEnabledListenerPackages(this);
            boolean isEnable = setNl.contains("com.mx.evnelia.pro");
            //通知权限开启，通知读取开启，都可以隐藏否则显示
            if (isEnable && isOpen) {
                binding.headerPanel.rightPanel.setVisibility(View.GONE);
            }
        } else if (isOpen || !PlanConfigKt.isNotificationEnabled(false)) {
            binding.headerPanel.rightPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the discount Lottie set up in initDiscountConfig is tapped. isPlanTwoPromo sends
     * the user to the discount subscribe page; otherwise hasMonthlyOffer selects yearSub, and its
     * absence selects monthSub. The source tag is "discount" when App.helper.isDiscountEnabled();
     * otherwise it is plan83_offer_a when sub plan 83 is 0 and plan83_offer_b for any other value.
     */
    public final void launchDiscountPurchase() {
        if (App.isMember()) {
            return;
        }
        if (isPlanTwoPromo) {
            SubscribeHelper.launchDiscountSubscribe(this, false);
        } else if (hasMonthlyOffer) {
            // Billing not connected yet: startSubscribe is called with pendingDiscountSku, which
            // only initDiscountConfig's lower-discount branch sets (to "discount"), and a long
            // toast asks the user to wait.
            if (!billingConnected) {
                startSubscribe(pendingDiscountSku, "b1", this, null, purchaseListener);
                showLongToast("Billing System is busy, Please wait a moment.");
            } else {
                try {
                    if (App.helper.isDiscountEnabled()) {
                        startSubscribeWithSource("yearSub", this, "discount");
                    } else if (PlanConfigKt.getSubPlan83() == 0) {
                        startSubscribeWithSource("yearSub", this, "plan83_offer_a");
                    } else {
                        startSubscribeWithSource("yearSub", this, "plan83_offer_b");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (!billingConnected) {
            startSubscribe(pendingDiscountSku, "b1", this, null, purchaseListener);
            showLongToast("Billing System is busy, Please wait a moment.");
        } else {
            try {
                if (App.helper.isDiscountEnabled()) {
                    startSubscribeWithSource("monthSub", this, "discount");
                } else if (PlanConfigKt.getSubPlan83() == 0) {
                    startSubscribeWithSource("monthSub", this, "plan83_offer_a");
                } else {
                    startSubscribeWithSource("monthSub", this, "plan83_offer_b");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the banner host view and destroys the current banner ad, if there is one.
     */
    public final void releaseBannerAd() {
        ViewGroup container = adContainerLayout;
        if (container != null) {
            container.removeAllViews();
        }
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
    }

    /**
     * @param showLoading 广告显示时，是否显示loading
     */
    public final void loadPlayMusicAd(boolean showLoading, Action0 back, Activity activity) {
        // A new FullAdMeta replaces any earlier one, after that one is released, so each call
        // starts from a fresh request. ShowFullAdRunnable runs 2000 ms later, and
        // loadAndShowFullAd receives a TaskContinuationAction wrapping back, which is also the
        // meta's close callback.
        if (fullAdMeta != null) {
            AdController2.releaseFullAd(fullAdMeta);
            fullAdMeta = null;
        }
        fullAdMeta = new FullAdMeta();
        fullAdMeta.onCloseCall = back;
        // The show and load-result hooks have nothing to add for this ad.
        fullAdMeta.initMeta("play_music", AD_POSITION.PLAY_MUSIC, new MainEventAction(this, activity, 0), () -> {
        });
        handler.postDelayed(new ShowFullAdRunnable(this, showLoading, activity), 2000L);
        AdController2.loadAndShowFullAd(activity, fullAdMeta, () -> {
        }, new TaskContinuationAction(back, 1), showLoading);
    }

    /**
     * On API 34 and above, a device that cannot use full-screen intents gets the permission dialog
     * while the quota allows, and waitingNotificationPermission stays set while the dialog is up.
     * Otherwise, and on lower API levels, the wait ends and showDiscountDialog runs. An exception
     * from the service or the dialog is swallowed and leaves the flag unchanged.
     */
    public final void checkFullScreenIntentPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                NotificationManager manager = (NotificationManager) getSystemService("notification");
                if (!manager.canUseFullScreenIntent() && AppStatus.isWithinQuota(0)) {
                    notificationDialog = new PermissionDialog2(this, new ConditionalAction(this, 1),
                            new CallbackDispatcher(this, 2));
                    notificationDialog.show();
                } else {
                    waitingNotificationPermission = false;
                    showDiscountDialog();
                }
            } catch (Exception ignored) {

            }
        } else {
            waitingNotificationPermission = false;
            Log.i("ellery", "3");
            showDiscountDialog();
        }
    }

    /**
     * Decides whether loadWallpaperAd should start. Members get false. A wallpaper placement that
     * AdUtils blocks is reported and gets false. A fullAd under 30 minutes old, or a load still
     * pending, also gives false: an ad rendered 29 minutes ago blocks a reload, one rendered 31
     * minutes ago does not. Non-wallpaper placements and a null instance give true.
     */
    public final boolean shouldLoadWallpaperAd(String placementId) {
        if (App.isMember()) {
            return false;
        }
        if (placementId.contains("wallpaper")) {
            if (!AdUtils.canShowAd(this, placementId)) {
                AdUtils.handleAdShow(this, placementId);
                return false;
            }
            MainActivity mainActivity = instance;
            if (mainActivity != null) {
                boolean useCached = placementId.contains("wallpaper") && mainActivity.fullAd != null
                        && System.currentTimeMillis() - mainActivity.lastWallpaperAdTime < TimeUnit.MINUTES.toMillis(30);
                if (!useCached) {
                    MainActivity activity = instance;
                    if (!placementId.contains("wallpaper") || !activity.isWallpaperAdPending) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    public final void loadWallpaperAd(String placementId) {
        // An empty placement finishes the activity instead of loading.
        if (TextUtils.isEmpty(placementId)) {
            finish();
            return;
        }
        if (placementId.contains("wallpaper")) {
            // Marked pending before the load starts, so shouldLoadWallpaperAd refuses a second
            // load in the meantime.
            isWallpaperAdPending = true;
        }
        AdDispatcher loader = new AdDispatcher(this, placementId);
        loader.callback = new AdCallback() {
            @Override
            public void onAdLoadFailed(@Nullable String adPlacementId) {
                // A failed wallpaper load drops the cached ad, so showWallpaperAd finds nothing to
                // show until a later load succeeds.
                if (adPlacementId != null && adPlacementId.contains("wallpaper")) {
                    if (fullAd != null) {
                        fullAd.onDestroy();
                        fullAd = null;
                    }
                }
            }

            @Override
            public void onAdHidden() {
                if (placementId.contains("wallpaper")) {
                    isWallpaperAdPending = false;
                }
            }

            @Override
            public void onAdRendered(@Nullable AdLoader2 adLoader, @Nullable View adNativeView, @Nullable String adPlacementId) {
                // Only full-screen loaders for wallpaper placements are kept, together with their
                // render time. Loaders that are not full-screen are destroyed. A full-screen
                // loader for another placement is neither kept nor destroyed.
                if (adLoader instanceof BaseFullUtils) {
                    if (adPlacementId != null && adPlacementId.contains("wallpaper")) {
                        fullAd = (BaseFullUtils) adLoader;
                        lastWallpaperAdTime = System.currentTimeMillis();
                        isWallpaperAdPending = false;
                    }
                } else if (adLoader != null) {
                    adLoader.onDestroy();
                }
            }

            @Override
            public void onAdDisplayFailed(@Nullable String adPlacementId) {
                if (adPlacementId.contains("wallpaper")) {
                    AdUtils.handleAdShow(MainActivity.this, adPlacementId);
                }
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdDisplayed() {
            }

            @Override
            public void onAdClicked() {
            }
        };
        loader.loadAds();
    }

    /**
     * Shows the cached wallpaper ad at once. If none is ready and wallpaperAdWaitSwitch is 1, a
     * waiting dialog opens, and its callback shows fullAd if a load has finished by then.
     * AppOpenAdUtils.adPosition is set to SET_WALLPAPER before either path runs.
     */
    public final void showWallpaperAd(String placementId, Activity activity) {
        if (App.isMember()) {
            return;
        }
        if (placementId.contains("wallpaper") && AdUtils.canShowAd(this, placementId)) {
            AD_POSITION adPosition = AD_POSITION.SET_WALLPAPER;
            AppOpenAdUtils.adPosition = adPosition;
            IFullAd ad = fullAd;
            if (ad != null) {
                ad.show();
            } else if (AppConstants.wallpaperAdWaitSwitch == 1 && !activity.isDestroyed()) {
                // 广告还没加载完，显示等待弹窗
                AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(activity);
                builder.position = adPosition;
                builder.callback = new Action1<Boolean>() {
                    @Override
                    public void call(Boolean bool) {
                        IFullAd loadedAd = fullAd;
                        if (loadedAd != null) {
                            loadedAd.show();
                        }
                    }
                };
                builder.build().show();
            }
        }
    }

    /**
     * startForegroundService exists from API 26; any exception from starting the service is
     * printed and ignored.
     */
    public final void startChargingService() {
        try {
            Intent intent = new Intent(this, ChargingAnimationService.class);
            startForegroundService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Frequency cap: within AppConstants.playAdIntervalMillis of the last recorded show, back runs
     * at once; with an interval of 60,000 ms, a show 30,000 ms ago skips the ad. Otherwise, a
     * loaded ad gets a 2000 ms loading dialog before FullAdShowCallback, a load in progress gets a
     * waiting dialog with MainPageCallback, and anything else starts a new load with the loading
     * dialog. This method only reads the last-show time.
     */
    public final void showPlayMusicAd(Action0 back, Activity activity) {
        long lastShowTime = PrefsManager.getInstance().getLong("KEY_LAST_SHOW_RINGTONE_PLAY_AD_TIME", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastShowTime < AppConstants.playAdIntervalMillis) {
            back.call();
            return;
        }
        FullAdMeta adMeta = fullAdMeta;
        if (adMeta != null) {
            adMeta.onCloseCall = back;
            if (adMeta.fullAd != null) {
                AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(activity);
                builder.position = AD_POSITION.PLAY_MUSIC;
                builder.callback = new FullAdShowCallback(this, activity, 1);
                builder.delayMillis = 2000;
                builder.build().show();
            } else if (adMeta.isRequesting) {
                //判断是否在加载
                AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(activity);
                builder.position = AD_POSITION.PLAY_MUSIC;
                builder.callback = new MainPageCallback(this, activity, 1);
                builder.build().show();
            } else {
                loadPlayMusicAd(true, back, activity);
            }
        } else {
            loadPlayMusicAd(true, back, activity);
        }
    }

    /**
     * Shows the one-time discount dialog. It waits until no notification-permission flow is
     * pending and the full-price subscribe page has been seen, and it never shows to members. It
     * records KEY_HAS_SHOW_DISCOUNT_DIALOG, so it opens at most once while that preference is
     * kept.
     */
    public final void showDiscountDialog() {
        if (isDestroyed()) {
            return;
        }
        if (waitingNotificationPermission) {
            return;
        }
        if (!PrefsManager.getInstance().getBoolean("KEY_HAS_SHOW_FULL_PRICE_SUBSCRIBE", false)) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        boolean hasShownDialog = PrefsManager.getInstance().getBoolean("KEY_HAS_SHOW_DISCOUNT_DIALOG", false);
        if (!App.isMember() && !hasShownDialog) {
            startActivity(new Intent(this, DiscountSubscribeDialog.class));
            PrefsManager.getInstance().putBoolean("KEY_HAS_SHOW_DISCOUNT_DIALOG", true);
        }
    }

    /**
     * Parses discountConfig as comma-separated fields. [0] "1" enables the higher offer and [1]
     * "1" the lower offer. [2] "2" sets isPlanTwoPromo and "0" sets hasMonthlyOffer. [3] "1"
     * removes the need to have seen the full-price page. [4] "1" keeps the offer when the
     * assistant switch is on. [5] is the minimum number of days since first launch. Fewer than six
     * fields, or a non-number in [5], throws; the exception is printed and leaves the fields
     * assigned up to that point.
     */
    public final void initDiscountConfig() {
        try {
            ResponseFestival festival = FestivalUtils.findCurrentFestival();
            boolean isAssistantOn = App.helper.isSwitchOn();
            String[] config = AppConstants.discountConfig.split(",");
            boolean showHigherDiscount = config[0].equals("1");
            boolean showLowerDiscount = config[1].equals("1");
            isPlanTwoPromo = config[2].equals("2");
            hasMonthlyOffer = config[2].equals("0");
            boolean needPaid = !config[3].equals("1");
            boolean offerSubSwitch = config[4].equals("1");
            hasShownFullPriceSubscribe = PrefsManager.getInstance().getBoolean("KEY_HAS_SHOW_FULL_PRICE_SUBSCRIBE", false);
            boolean showDiscountPageRule = (!needPaid || hasShownFullPriceSubscribe || isAssistantOn);
            boolean showLatterDiscount = !isAssistantOn || offerSubSwitch;
            boolean isNoAds = !App.isMember();
            // Worked case: config "1,1,0,0,1,3", no festival, not a member, assistant off, 4 days
            // since first launch, no effective time set, and the full-price page already seen.
            // needPaid is true, but hasShownFullPriceSubscribe makes the page rule hold, 4 ≥ 3
            // passes, both offers qualify, hasMonthlyOffer is true, and the lower offer's panel
            // appears.
            boolean canShowBasedOnDaysSinceFirstLaunch = AppConfig.getDaysSinceFirstLaunch() >= Integer.parseInt(config[5]);

            // Minutes from preferences; -1 or 0 means no time limit. For example, 60 gives a limit
            // of 3,600,000 ms since the first discount show.
            int offerEffectiveMinutes = PrefsManager.getInstance().getInt("KEY_OFFER_EFFECTIVE_TIME", -1);
            boolean isWithinEffectiveTime = true;
            if (offerEffectiveMinutes > 0) {
                long firstShowTime = PrefsManager.getInstance().getLong("KEY_FIRST_SHOW_DISCOUNT_CONTENT_TIME", System.currentTimeMillis());
                long currentTime = System.currentTimeMillis();
                long timeDiff = currentTime - firstShowTime;
                //毫秒比较
                long maxAllowedMillis = (long) offerEffectiveMinutes * 60 * 1000;

                if (timeDiff > maxAllowedMillis) {
                    isWithinEffectiveTime = false;
                }
            }
            // The higher offer only records its first-show time, if none is stored, and sets the
            // two flags; it changes no view here.
            if (festival == null && showHigherDiscount && showDiscountPageRule && showLatterDiscount && isNoAds && canShowBasedOnDaysSinceFirstLaunch && isWithinEffectiveTime) {
                if (PrefsManager.getInstance().getLong("KEY_FIRST_SHOW_DISCOUNT_CONTENT_TIME", 0L) == 0L) {
                    PrefsManager.getInstance().putLong("KEY_FIRST_SHOW_DISCOUNT_CONTENT_TIME", System.currentTimeMillis());
                }
                isFestivalShown = true;
                hasFestivalDiscount = true;
            }
            // The lower offer shows the discount panel with a close image that hides it,
            // pre-starts the "discount" subscription unless plan two applies, and makes the Lottie
            // start the purchase.
            if (festival == null && showLowerDiscount && showDiscountPageRule && showLatterDiscount && isNoAds && canShowBasedOnDaysSinceFirstLaunch && isWithinEffectiveTime) {
                //记录首次显示时间
                if (PrefsManager.getInstance().getLong("KEY_FIRST_SHOW_DISCOUNT_CONTENT_TIME", 0L) == 0L) {
                    PrefsManager.getInstance().putLong("KEY_FIRST_SHOW_DISCOUNT_CONTENT_TIME", System.currentTimeMillis());
                }
                isFestivalShown = true;
                binding.contentConstraint.setVisibility(View.VISIBLE);
                binding.imageAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        binding.contentConstraint.setVisibility(View.GONE);
                    }
                });
                if (!App.isMember() && !isPlanTwoPromo) {
                    pendingDiscountSku = "discount";
                    startSubscribe(pendingDiscountSku, "b1", this, null, purchaseListener);
                }
                binding.lottieView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        launchDiscountPurchase();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plan 0 chooses between two notification dialogs by notificationDialogStyle (0, or any other
     * value); other plans open PermissionRequestTestActivity. Each is told it was not opened by a
     * click or from the guide page.
     */
    public final void showPostNotificationDialog() {
        if (isDestroyed()) {
            return;
        }
        if (PlanConfigKt.getPermissionGuidePlan() == 0) {
            if (AppConstants.notificationDialogStyle == 0) {
                Intent intent = new Intent(MainActivity.this, PostNotificationRequestDialog.class);
                intent.putExtra("IS_CLICK_ENTER", false);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MainActivity.this, PostNotificationRequest3Dialog.class);
                intent.putExtra("IS_CLICK_ENTER", false);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(MainActivity.this, PermissionRequestTestActivity.class);
            intent.putExtra("IS_FROM_GUIDE_PAGE", false);
            startActivity(intent);
        }
    }

    /**
     * Handles three request codes: 110 from pickHeadPortrait, 1110 for a ring row refresh, and
     * 114514. For 114514, one second later the first wallpaper set is recorded and, only on that
     * first time, StatTools.uploadData8Hours is called.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // getBitmap can throw IOException for an unreadable URI; the exception is
                    // printed and the avatar stays unchanged.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                    avatarImage.setImageBitmap(bitmap);
                    // The avatar is stored as Base64 in the "data" preferences, and initData
                    // reads it back on the next start.
                    SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();

                    String imageString = BitmapEncoder.bitmapToBase64(bitmap);
                    editor.putString("headPortrait", imageString);
                    editor.apply();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1110) {
            // Refreshes the ring row in both home lists (new and recent rings). Only rings with item
            // type 1 are handled. Non-members with a non-zero ring type download first; for everyone
            // else the row is redrawn with the file already on disk.
            if (data != null) {
                int isPackageRing = data.getIntExtra("isPackageRing", 0);
                Ring ring = (Ring) data.getSerializableExtra("ring");
                if (isPackageRing == 1) {
                    if (ringtonesFragment != null) {
                        RingtonesFragment packageRingFragment = ringtonesFragment.ringtonesFragment;
                        if (packageRingFragment != null) {
                            if (ring != null && packageRingFragment.newRingAdapter != null) {
                                if (ring.getItemType() == 1) {
                                    int itemPosition = packageRingFragment.newRingAdapter.getItemPosition(ring);
                                    // -1 means the ring is not in that list, so the row is left
                                    // alone.
                                    if (itemPosition != -1) {
                                        ImageView rivImage = (ImageView) packageRingFragment.newRingAdapter.getViewByPosition(itemPosition, R.id.download_image);
                                        CustomProgressBar customProgressBar = (CustomProgressBar) packageRingFragment.newRingAdapter.getViewByPosition(itemPosition, R.id.download_progress_bar);
                                        LottieAnimationView lavLoading = (LottieAnimationView) packageRingFragment.newRingAdapter.getViewByPosition(itemPosition, R.id.id_02ba);
                                        File destDir = com.mx.evnelia.pro.utils.RingFiles.getRingDir(packageRingFragment.getActivity());
                                        if (!App.isMember() && ring.getType() != 0) {
                                            packageRingFragment.newRingAdapter.downloadRing(ring, destDir, rivImage, customProgressBar, lavLoading);
                                        } else {
                                            packageRingFragment.newRingAdapter.notifyItemChanged(itemPosition);
                                        }
                                    }
                                }
                            }
                            if (ring != null && packageRingFragment.recentRingAdapter != null) {
                                if (ring.getItemType() == 1) {
                                    int itemPosition = packageRingFragment.recentRingAdapter.getItemPosition(ring);
                                    if (itemPosition != -1) {
                                        ImageView rivImage = (ImageView) packageRingFragment.recentRingAdapter.getViewByPosition(itemPosition, R.id.download_image);
                                        CustomProgressBar customProgressBar = (CustomProgressBar) packageRingFragment.recentRingAdapter.getViewByPosition(itemPosition, R.id.download_progress_bar);
                                        LottieAnimationView lavLoading = (LottieAnimationView) packageRingFragment.recentRingAdapter.getViewByPosition(itemPosition, R.id.id_02ba);
                                        File destDir = com.mx.evnelia.pro.utils.RingFiles.getRingDir(packageRingFragment.getActivity());
                                        if (!App.isMember() && ring.getType() != 0) {
                                            packageRingFragment.recentRingAdapter.downloadRing(ring, destDir, rivImage, customProgressBar, lavLoading);
                                        } else {
                                            packageRingFragment.recentRingAdapter.notifyItemChanged(itemPosition);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 114514) {
            App.postOnMainDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (!PrefsManager.getInstance().getBoolean("KEY_FIRST_SET_WALL_PAGER", false)) {
                        PrefsManager.getInstance().putBoolean("KEY_FIRST_SET_WALL_PAGER", true);
                        StatTools.uploadData8Hours(MainActivity.this);
                    }
                }
            }, 1_000L);
        }
    }

    /**
     * An open drawer is closed first. Otherwise an exit dialog is offered at most once a day, and
     * only when there is something to suggest. In every other case the activity exits only when
     * UiHelper.isRapidClick(2000) reports a repeat press; a single press shows a toast.
     */
    @Override
    public final void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            long lastExitDayStart = PrefsManager.getInstance().getLong("last_exit_day", 0L);
            long todayStart = TimeUtils.todayStartMillis();
            // With last_exit_day at 0, the difference is always at least a day, so the first back
            // press can show a dialog. After a dialog, the stored day start blocks another one
            // until the next day.
            boolean showDialog = todayStart - lastExitDayStart >= 24 * 60 * 60 * 1000L;
            try {
                // hasShownDialog is true when the user has rings and has not set a ringtone;
                // hasShownWallpaper is true when no wallpaper has been set. Both true selects the
                // combined dialog; just one selects that one's own dialog.
                boolean hasShownDialog = ((ArrayList) RingRepository.loadRingsForUser()).size() > 0
                        && !PrefsManager.getInstance().getBoolean("has_set_ringtone", false);
                boolean hasShownWallpaper = !PrefsManager.getInstance().getBoolean("has_set_wallpaper", false);
                if (!showDialog || !(hasShownDialog || hasShownWallpaper)) {
                    if (UiHelper.isRapidClick(2000)) {
                        isFestivalShown = false;
                        finish();
                    } else {
                        ToastHelper.showToast("Click exit again");
                    }
                } else {
                    if (hasShownDialog && hasShownWallpaper) {
                        new RingSelectDialog2(this, multiPermissionLauncher, setRingtoneLauncher, exitCallbackHolder, new Action0() {
                            @Override
                            public void call() {
                                isFestivalShown = false;
                                // Each exit dialog's Action0 goes through a static helper to the
                                // base onBackPressed, so leaving does not re-enter this override
                                // and show a dialog again.
                                MainActivity.exitAfterRingWallpaperDialog(MainActivity.this);
                            }
                        }).show();
                    } else if (hasShownDialog) {
                        new RingSelectDialog(this, multiPermissionLauncher, setRingtoneLauncher, exitCallbackHolder, new Action0() {
                            @Override
                            public void call() {
                                isFestivalShown = false;
                                MainActivity.exitAfterRingDialog(MainActivity.this);
                            }
                        }).show();
                    } else if (hasShownWallpaper) {
                        new WallpaperGuideDialog(this, new Action0() {
                            @Override
                            public void call() {
                                isFestivalShown = false;
                                MainActivity.exitAfterWallpaperDialog(MainActivity.this);
                            }
                        }).show();
                    }
                    // Written after a dialog opens, so the once-a-day gate counts from today. An
                    // exception anywhere in the block, for example from loadRingsForUser, is
                    // swallowed and the back press does nothing.
                    PrefsManager.getInstance().putLong("last_exit_day", TimeUtils.todayStartMillis());
                    EventTracker.logEventWithTwoPairs("normal_page", "exit_popup_window", "set", "interaction", "click");
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Tabs map to pages 0 to 3. Entering the wallpaper tab from another page may first load a
     * full-screen ad behind a waiting dialog, with FullAdListener given the request time. The
     * avatar can be changed only below API 33. The reset item points the ringtone, notification
     * and alarm defaults back to the system default URIs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ringtones_tab_layout) {
            // 点击声音TAB
            mainPager.setCurrentItem(0);
        } else if (id == R.id.wallpaper_tab_layout) {
            // 点击壁纸TAB
            if (mainPager.getCurrentItem() != 1) {
                //由非壁纸普通页面切换到壁纸页，展示全屏广告
                if (AdUtils.canShowAd(this, "wallpaper_tab_enter_full") && !App.isMember()) {
                    if (!isDestroyed()) {
                        AdLoadingDialog.Builder builder = new AdLoadingDialog.Builder(this);
                        AD_POSITION adPosition = AD_POSITION.WALLPAPER_TAB_ENTER;
                        builder.position = adPosition;
                        // When the wait ends, a late ad is no longer shown (FullAdListener reads the flag).
                        builder.callback = shown -> isWallpaperTabAdShown = false;
                        wallpaperTabDialog = builder.build();
                        wallpaperTabDialog.show();
                        AppOpenAdUtils.adPosition = adPosition;
                        isWallpaperTabAdShown = true;
                        long requestTime = System.currentTimeMillis();
                        AdDispatcher loader = new AdDispatcher(this, "wallpaper_tab_enter_full");
                        loader.callback = new FullAdListener(this, requestTime);
                        loader.loadAds();
                    }
                } else {
                    AdUtils.handleAdShow(this, "wallpaper_tab_enter_full");
                }
            }
            mainPager.setCurrentItem(1);
        } else if (id == R.id.categories_tab_layout) {
            // 点击分类Tab
            mainPager.setCurrentItem(2);
        } else if (id == R.id.more_tab_layout) {
            mainPager.setCurrentItem(3);
        } else if (id == R.id.avatar_image) {
            //点击头像编辑
            if (Build.VERSION.SDK_INT < 33) {
                pickHeadPortrait();
            }
        } else if (id == R.id.request_ringtone_item) {
            Intent intent = new Intent(this, RequestRingtoneActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            drawerLayout.closeDrawers();
        } else if (id == R.id.reset_ringtone_item) {
            ToastHelper.showToast("ResetRingTone");
            Uri ringtoneDefaultUrl = Settings.System.DEFAULT_RINGTONE_URI;
            Uri notificationDefaultUrl = Settings.System.DEFAULT_NOTIFICATION_URI;
            Uri alarmDefaultUrl = Settings.System.DEFAULT_ALARM_ALERT_URI;

            try {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, ringtoneDefaultUrl);
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, notificationDefaultUrl);
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, alarmDefaultUrl);

                ContentValues initialValues = new ContentValues();
                initialValues.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                initialValues.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
                initialValues.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);

                Uri setDefaultUrl = getContentResolver().insert(null, initialValues);

                if (setDefaultUrl != null) {
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALL, setDefaultUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.warning_item) {
            new WarningDialog(this, R.style.style_01ff).show();
        } else if (id == R.id.about_item) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        } else if (id == R.id.ringtone_info_item) {
            Intent intent = new Intent(this, RingtoneInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Unregisters from EventBus first, so no handler runs during teardown. Then it releases the
     * native, banner and wallpaper ads, drops the static instance and mainPager, releases
     * RingDownloader, and clears KEY_IS_FIRST_START when it is stored as true.
     */
    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AppOpenAdUtils.releaseNativeAd(nativeAdHolder);
        instance = null;
        RingDownloader.getInstance().release();
        mainPager = null;
        releaseBannerAd();
        if (fullAd != null) {
            fullAd.onDestroy();
        }

        if (wallpaperFullAd != null) {
            wallpaperFullAd.onDestroy();
            wallpaperFullAd = null;
        }

        onResumeBilling(this);
        if (PrefsManager.getInstance().getBoolean("KEY_IS_FIRST_START", false)) {
            PrefsManager.getInstance().putBoolean("KEY_IS_FIRST_START", false);
        }
    }

    /**
     * For an activity that is already running, repeats initViews's new-content launch for the same
     * extra. An isFromSetFinish intent clears skipDiscountCheck unless a subscription flow is
     * active.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 跳转到新内容页面
        boolean updateRingtoneIn = intent.getBooleanExtra("updateRingtoneIn", false);
        if (updateRingtoneIn) {
            Intent newIntent = new Intent(MainActivity.this, NewContentActivity.class);
            startActivity(newIntent);
            EventTracker.logEvent("S_NOTIFiCATION_NEW_CLICK");
        }

        if (!isSubscriptionFlowActive) {
            boolean isFromSetFinish = intent.getBooleanExtra("isFromSetFinish", false);
            if (isFromSetFinish) {
                skipDiscountCheck = false;
            }
        }
    }

    /**
     * When a notification prompt is dismissed while a request was pending, the flow moves on to
     * the full-screen-intent step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationPermissionDismissEvent(NotificationPermissionDismissEvent event) {
        if (waitingNotificationPermission) {
            checkFullScreenIntentPermission();
        }
    }

    /**
     * PAGE_CATEGORIES opens page 0 and its inner tab 1, not pager page 2; the tab-count check
     * avoids selecting a tab that does not exist yet. The other two page names switch to pages 0
     * and 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChangeListener(PageChangeEvent event) {
        if ("PAGE_CATEGORIES".equals(event.getPageName())) {
            pendingTabIndex = 1;
            if (mainPager != null) {
                mainPager.setCurrentItem(0);
            }
            if (ringtonesFragment != null) {
                SlidingTabLayout tabLayout = ringtonesFragment.tabLayout;
                if (tabLayout != null && 1 < tabLayout.getTabCount()) {
                    ringtonesFragment.tabLayout.setCurrentTab(1);
                }
            }
        } else if ("PAGE_MAIN_RINGTONES".equals(event.getPageName())) {
            if (mainPager != null) {
                mainPager.setCurrentItem(0);
            }
        } else if ("PAGE_MAIN_WALLPAPER".equals(event.getPageName())) {
            if (mainPager != null) {
                mainPager.setCurrentItem(1);
            }
        }

    }

    /**
     * Code 201 retries the avatar pick after the storage permissions are granted; code 204 posts
     * PlaybackConfig on a grant and otherwise shows a toast.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 201) {
            if (PermissionUtils.hasAllPermissions(this, StoragePermissions.storagePermissions)) {
                pickHeadPortrait();
            } else {
                ToastHelper.showToast("Permission required to set headPortrait");
            }
        } else if (requestCode == 204) {
            if (PermissionUtils.hasAllPermissions(this, permissions)) {
                EventBus.getDefault().post(new PlaybackConfig());
            } else {
                ToastHelper.showToast("Permission required to play video wallpaper");
            }
        }
    }

    /**
     * Subscription refresh runs at most once every 86,400,000 ms (24 hours) and installs a new
     * BillingManager as the shared listener. The timestamp is written even if construction throws,
     * so a failed refresh also waits a day.
     */
    @Override
    public final void onResume() {
        super.onResume();
        long lastTime = PrefsManager.getInstance().getLong("key_refresh_subscribe", 0L);
        if (System.currentTimeMillis() - lastTime > 86400000L) {
            try {
                BillingListenerHolder.listener = new BillingManager(this, new PurchaseCallback());
            } catch (Exception e) {
                int logLevel = AppLog.level;
            }
            PrefsManager.getInstance().putLong("key_refresh_subscribe", System.currentTimeMillis());
        }
        // 开通会员后重新进入页面
        if (App.isMember() && !wasProUser) {
            // Becoming a member since initViews restarts the activity with its current intent, and
            // isRecreating marks the restart.
            isRecreating = true;
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }

        boolean showUpgrade = false;
        // The upgrade dialog needs the switch on, a target version code at least as high as the
        // installed one, and a day other than the first launch day. Mode "1" shows once a day: a
        // last show of -1 or any earlier day passes, while a stored 0 never does. Modes "2" and
        // "3" show on every resume that meets the first conditions.
        if (UpgradeDialog.upgradeSwitch != 0
                && UpgradeDialog.targetVersionCode >= DeviceInfo2.getVersionCode(App.helper.getAppContext())) {
            boolean isFirstLaunchDay = false;
            try {
                isFirstLaunchDay = AppConfig.getFirstLaunchTime() >= TimeUtils.todayStartMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isFirstLaunchDay) {
                long lastShow = PrefsManager.getInstance().getLong("UPGRADE_LAST_SHOW", -1L);
                if (UpgradeDialog.showMode.equals("1")) {
                    if (lastShow == -1L || lastShow > 0L) {
                        if (lastShow < TimeUtils.todayStartMillis()) {
                            showUpgrade = true;
                        }
                    }
                } else if (UpgradeDialog.showMode.equals("2") || UpgradeDialog.showMode.equals("3")) {
                    showUpgrade = true;
                }
            }
        }
        if (showUpgrade) {
            UpgradeDialog.show(this);
        }
        // If the full-price page has been seen since initDiscountConfig last ran, the offers are
        // recomputed and TopSubEvent is posted.
        if (!hasShownFullPriceSubscribe && PrefsManager.getInstance().getBoolean("KEY_HAS_SHOW_FULL_PRICE_SUBSCRIBE", false)) {
            initDiscountConfig();
            EventBus.getDefault().post(new TopSubEvent());
        }
        showDiscountDialog();
        // Restarts the discount Lottie if it has stopped.
        if (!binding.lottieView.isAnimating()) {
            binding.lottieView.playAnimation();
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        BaseFragment fragment = currentFragment;
        // Any current fragment other than these three hides backgroundView and the R.id.id_0076
        // view. categoryFragment is not in the list, so the two views hide while it is current.
        if (fragment != ringtonesFragment && fragment != wallpapersFragment && fragment != moreFragment) {
            //其它页面隐藏
            if (findViewById(R.id.background_view).getVisibility() == View.VISIBLE) {
                // Visibility is checked first, so the views change only on a transition between
                // the two groups of pages.
                findViewById(R.id.background_view).setVisibility(View.GONE);
                findViewById(R.id.id_0076).setVisibility(View.GONE);
            }
        } else if (findViewById(R.id.background_view).getVisibility() == View.GONE) {
            findViewById(R.id.background_view).setVisibility(View.VISIBLE);
            findViewById(R.id.id_0076).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the charging panel with the switch on and starts the service;
     * KEY_CHARGING_ANIMATION_SWITCH itself is not written here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSidebarChargingEvent(ShowSidebarChargingEvent event) {
        binding.headerPanel.centerPanel.setVisibility(View.VISIBLE);
        binding.headerPanel.logoImage.setSelected(true);
        binding.headerPanel.logoImage.setImageResource(R.mipmap.ic_charging_switch_on);
        startChargingService();
    }

    /**
     * Any subscription change drops the banner. For members it also hides the discount panel and
     * releases the home native ad, and hasFestivalDiscount is exchanged for
     * hasSubscribedAfterDiscount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubEventListener(SubEvent event) {
        if (isDestroyed()) {
            return;
        }
        releaseBannerAd();
        if (App.isMember()) {
            if (hasFestivalDiscount) {
                hasFestivalDiscount = false;
                hasSubscribedAfterDiscount = true;
            }
            binding.contentConstraint.setVisibility(View.GONE);
            AppOpenAdUtils.releaseNativeAd(nativeAdHolder);
        }

    }

    /**
     * These helpers reach the base onBackPressed through superOnBackPressed, because a static
     * method cannot use super.
     */
    public static void exitAfterWallpaperDialog(MainActivity activity) {
        activity.superOnBackPressed();
    }

    public static void exitAfterRingWallpaperDialog(MainActivity activity) {
        activity.superOnBackPressed();
    }

    public static void exitAfterRingDialog(MainActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    public final void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    //通知权限确定
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationPermissionGrantedEvent event) {
        // After a grant, reruns the entry rule so the notification panel can hide.
        updateNotificationEntry();
    }

    /**
     * The UserCallbackEvent that initViews posts for key_page 1 arrives here and is not acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCallbackEventListener(UserCallbackEvent event) {
    }

    /**
     * Bridge to the base class's back handling, bypassing this class's exit-dialog logic.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
