/*
 * Home ringtones tab: an auto-rotating banner pager with dot indicator, category shortcut cards, a
 * list of new rings under a header, and up to three recent rings. initViews binds and sizes the
 * views, starts the wave level animation and registers with EventBus. loadData then either fetches
 * rings through getMainRings or goes straight to showRingData, which builds the ring lists,
 * banners and dots in that order and starts a 5-second Timer. bannerItems is shared by the pager
 * adapter and the dot adapter, and the static autoScrollFlag is written by the page-change
 * callback and read by bannerHandler. EventBus handlers keep both ring lists in step with unlocks,
 * ring edits, playback progress and favorite changes, while hiding or destroying the fragment
 * reports a stopped play state.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import app.util2.AnimationUtils2;


import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.github.dranorix.utils.ScreenUtils;
import com.google.android.exoplayer2.MultiScreenCallbacks;
import com.google.gson.Gson;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.events.CategoryUnlockEvent;
import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Banner;
import com.mx.evnelia.pro.greendao.BannerDao;
import com.mx.evnelia.pro.greendao.Category;
import com.mx.evnelia.pro.greendao.CategoryDao;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.SecondFragmentActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.RingListAdapter;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.view.WaveView;
import com.mx.evnelia.pro.view.WaveAnimationController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import app.util4.FestivalUtils;

import app.permission.settings.ContactRingtonePickContract;
import app.permission.settings.WriteSettingsPermissionContract;

import app.misc.util.ProgressState;

import app.ui.core.BaseFragment;

import app.config.AppConstants;
import app.config.PrefsManager;
import app.config.PressScaleListener;

import app.data.DaoManager;
import app.data.RingRepository;

import org.greenrobot.greendao.query.QueryBuilder;

import gatekeeper.ClickHandler;

import app.model2.PlayerCommands;

import app.analytics.EventTracker;

import app.time.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RingtonesFragment extends BaseFragment {

    /**
     * prevScrollY and currScrollY hold the offsets before and after the latest onScrolled
     * callback; scrollY is the running total of vertical dy in pixels, starting at 0, and drives
     * the scroll-to-top button.
     */
    public int prevScrollY = 0;
    public int currScrollY = 0;
    public View contentView;
    public RecyclerView ringListRecycler;
    public ImageView loadingImage;
    public ImageView scrollToTopButton;
    public ImageView cardImage1, cardImage2, cardImage3;
    public View cardOne, cardTwo, cardThree, cardFour;
    public int scrollY = 0;
    public TextView titleLeft, subtitleLeft, titleCenter, titleRight, subtitleRight, playingTitle;
    public ImageView iconLeft, iconRight;
    public LottieAnimationView loadingAnimation;
    public WaveView waveView;
    /**
     * Last play state reported by RingUpdatePlayProgressEvent; onVisible starts or resumes the
     * wave animation only while this is true.
     */
    public boolean isPlaying;
    public View waveView2;
    public Animation mFadeInAnimation, mFadeOutAnimation;
    public ImageView searchButton;
    public View recentEmptyView;
    public Intent intent;

    public WaveAnimationController animationController;  // wave animation controller
    public List<Ring> playingRings;     // playing rings list
    public int playingPosition;   // playing position in list

    public CoordinatorLayout coordinatorLayout;
    /**
     * Set while the getMainRings fetch in loadData is in flight so a later pass does not start a
     * second fetch; the success callback clears it.
     */
    public boolean loadingStarted = false;

    /**
     * Promotion entries whose switch value is 1, parsed from AppConstants.promotionConfigJson;
     * each becomes a banner that opens its URL.
     */
    public ArrayList<PromotionConfig> promotionConfigs = new ArrayList<>();

    /**
     * recentRings holds at most three non-new rings, newest first; newRings holds the rings
     * flagged new for the current user type. loadRingData rebuilds both.
     */
    public ArrayList<Ring> recentRings = new ArrayList<>();
    public ArrayList<Ring> newRings = new ArrayList<>();

    // Adapters
    public DotIndicatorAdapter dotAdapter;
    /**
     * Both adapters are created in loadRingData, so the event handlers check them for null or
     * catch the failure when an event arrives earlier.
     */
    public RingListAdapter recentRingAdapter, newRingAdapter;

    /**
     * All three are registered in onCreate: voidLauncher asks for the write-settings permission,
     * permissionLauncher requests runtime permissions and contactLauncher picks a contact for a
     * ring; the latter two are handed to both list adapters.
     */
    public ActivityResultLauncher<Void> voidLauncher;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Ring> contactLauncher;

    // Collections
    public ArrayList<MainTopBannerBean> bannerItems = new ArrayList<>();

    // Views
    public RecyclerView dotIndicatorRecycler, recentRingRecycler;

    // Timer
    public Timer bannerTimer;
    public View moreButton;

    /**
     * Binds the views, sizes the three card images, styles the wave and starts its level
     * animation, wires the clicks and registers with EventBus.
     */
    @Override
    public final void initViews() {
        bannerPager = (ViewPager2) findView(R.id.book_top_banner_pager);
        ringListRecycler = (RecyclerView) findView(R.id.ringtone_content_the_whole_recyclerView);
        recentRingRecycler = (RecyclerView) findView(R.id.ringtone_recent_ring_recycler);
        ((DefaultItemAnimator) ringListRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        dotIndicatorRecycler = (RecyclerView) findView(R.id.dotIndicatorRecycler);
        scrollToTopButton = (ImageView) findView(R.id.scroll_to_top_button);
        contentView = findView(R.id.contentLayout);
        loadingAnimation = (LottieAnimationView) findView(R.id.loadingAnimation);
        coordinatorLayout = (CoordinatorLayout) findView(R.id.coordinatorLayout);
        loadingImage = (ImageView) findView(R.id.loadingImage);

        // Section views
        titleLeft = (TextView) findView(R.id.title_left);
        subtitleLeft = (TextView) findView(R.id.subtitle_left);
        iconLeft = (ImageView) findView(R.id.icon_left);
        titleCenter = (TextView) findView(R.id.title_center);
        iconRight = (ImageView) findView(R.id.icon_right);
        titleRight = (TextView) findView(R.id.title_right);
        subtitleRight = (TextView) findView(R.id.subtitle_right);

        // Card views
        cardOne = findView(R.id.card_one);
        cardTwo = findView(R.id.card_two);
        cardThree = findView(R.id.card_three);
        cardFour = findView(R.id.card_four);
        cardImage1 = (ImageView) findView(R.id.card_image_1);
        cardImage2 = (ImageView) findView(R.id.card_image_2);
        cardImage3 = (ImageView) findView(R.id.card_image_3);

        // The card images split the screen width minus 48dp into three columns and keep a 106:116
        // width-to-height ratio. Example: 1080 px at density 3 gives (1080 - 144) / 3 = 312 px
        // wide and 312 * 116 / 106 = 341 px high after integer division.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        int threQW = (screenWidth - ScreenUtils.dp2px(getContext(), 48.0F)) / 3;

        ViewGroup.LayoutParams layoutParams1 = cardImage1.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = cardImage2.getLayoutParams();
        ViewGroup.LayoutParams layoutParams3 = cardImage3.getLayoutParams();
        layoutParams1.width = threQW;
        int layoutH = threQW * 116 / 106;
        layoutParams1.height = layoutH;
        layoutParams2.width = threQW;
        layoutParams2.height = layoutH;
        layoutParams3.width = threQW;
        layoutParams3.height = layoutH;
        cardImage1.setLayoutParams(layoutParams1);
        cardImage2.setLayoutParams(layoutParams2);
        cardImage3.setLayoutParams(layoutParams3);

        // Each card gets its own PressScaleListener as touch listener; its click action is set
        // separately in setupClickListeners.
        cardOne.setOnTouchListener(new PressScaleListener());
        cardTwo.setOnTouchListener(new PressScaleListener());
        cardThree.setOnTouchListener(new PressScaleListener());
        cardFour.setOnTouchListener(new PressScaleListener());

        // Search views
        searchButton = (ImageView) findView(R.id.search_button);

        // Player views
        waveView = (WaveView) findView(R.id.waveView);
        playingTitle = (TextView) findView(R.id.playingTitle);
        waveView2 = findView(R.id.waveView2);
        recentEmptyView = findView(R.id.home_recent_empty_layout);
        moreButton = findView(R.id.see_more_action_button);
        // The second wave view starts hidden; the first gets a white border of width 0, two
        // translucent wave colors and a square shape.
        waveView2.setVisibility(View.GONE);
        waveView.setBorder(0, Color.parseColor("#FFFFFFFF"));
        waveView.setWaveColor(Color.parseColor("#806C63FE"), Color.parseColor("#80939DFF"));
        waveView.setShapeType(WaveView.ShapeType.SQUARE);
        // The controller wraps waveView and owns the AnimatorSet that onVisible, onInvisible and
        // onDestroy start, pause, resume and end.
        animationController = new WaveAnimationController(waveView);
        // Raise the water level to 0.8
        ObjectAnimator levelAnimator = ObjectAnimator.ofFloat(waveView, "waterLevelRatio",
                waveView.getWaterLevelRatio(), 0.8F);
        // Animates from the current ratio to 0.8 over 300 ms with deceleration; setTarget points
        // at the controller's view, which is this same waveView.
        levelAnimator.setDuration(300L);
        levelAnimator.setInterpolator(new DecelerateInterpolator());
        levelAnimator.setTarget(animationController.waveView);
        levelAnimator.start();

        // Registration here is undone in onDestroy, so the subscriber methods below can fire at
        // any point between view creation and destruction.
        setupClickListeners();
        EventBus.getDefault().register(this);
    }

    /**
     * Wires the header actions: search, the category cards, the see-more button, and
     * scroll-to-top, which smooth-scrolls the main list back to position 0.
     */
    private void setupClickListeners() {
        searchButton.setOnClickListener(new RecommendClickListener(this, 0));

        // The first two cards open the category named by their title, as the third opens Funny.
        cardOne.setOnClickListener(v -> openCategoryByName(titleLeft.getText().toString()));
        cardTwo.setOnClickListener(v -> openCategoryByName(titleCenter.getText().toString()));
        cardThree.setOnClickListener(new RecommendActionListener(this, 0));
        cardFour.setOnClickListener(CategoriesClickListener.INSTANCE);
        moreButton.setOnClickListener(new ClickHandler(this, 2));
        scrollToTopButton.setOnClickListener(v -> ringListRecycler.smoothScrollToPosition(0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ringtones_fragment;
    }

    /**
     * applyDefaultTheme and applyAltTheme set the same views and differ only in the left subtitle
     * color, the icon background drawable and the three card images.
     */
    @Override
    public final void applyDefaultTheme() {
        subtitleLeft.setTextColor(Color.parseColor("#CCFFFFFF"));
        titleLeft.setTextColor(Color.parseColor("#FFFFFF"));
        iconLeft.setImageResource(R.drawable.ripple_clip_round_white_c7);
        titleCenter.setTextColor(Color.parseColor("#FFFFFF"));
        iconRight.setImageResource(R.drawable.ripple_clip_round_white_c7);
        titleRight.setTextColor(Color.parseColor("#FFFFFF"));
        subtitleRight.setTextColor(Color.parseColor("#FFFFFF"));
        cardImage1.setImageResource(R.drawable.festival_top_absolute_thanksgiving);
        cardImage2.setImageResource(R.drawable.festival_top_absolute_hallowen);
        cardImage3.setImageResource(R.drawable.festival_top_absolute_holidays);
    }

    @Override
    public final void applyAltTheme() {
        subtitleLeft.setTextColor(Color.parseColor("#FFFFFF"));
        titleLeft.setTextColor(Color.parseColor("#FFFFFF"));
        iconLeft.setImageResource(R.drawable.ripple_bg_c7);
        titleCenter.setTextColor(Color.parseColor("#FFFFFF"));
        iconRight.setImageResource(R.drawable.ripple_bg_c7);
        titleRight.setTextColor(Color.parseColor("#FFFFFF"));
        subtitleRight.setTextColor(Color.parseColor("#FFFFFF"));
        cardImage1.setImageResource(R.drawable.main_theme2_category_card_1);
        cardImage2.setImageResource(R.drawable.main_theme2_category_card_2);
        cardImage3.setImageResource(R.drawable.main_theme2_category_card_3);
    }

    /**
     * Pauses the wave animation only if it has started, so onVisible can later resume it from the
     * same point.
     */
    @Override
    public final void onInvisible() {
        if (this.animationController != null) {
            AnimatorSet animatorSet = this.animationController.animatorSet;
            if (animatorSet != null && animatorSet.isStarted()) {
                this.animationController.animatorSet.pause();
            }
        }
    }

    /**
     * While playback is active, a never-started AnimatorSet is started with the wave shown, and a
     * paused one is resumed; the page display event is then logged.
     */
    @Override
    public final void onVisible() {
        WaveAnimationController controller = this.animationController;
        if (controller != null && this.isPlaying) {
            AnimatorSet animatorSet = controller.animatorSet;
            if (animatorSet != null && !animatorSet.isStarted()) {
                controller.waveView.setShowWave(true);
                controller.animatorSet.start();
            } else if (controller.animatorSet != null && controller.animatorSet.isPaused()) {
                controller.animatorSet.resume();
            }
        }
        boolean isAppUseVip = UserManager.getInstance().isProUser();
        long lastLoadTime = PrefsManager.getInstance().getLong("KEY_FIRST_ENTER_LOCAL_TIME_MILLIS", TimeUtils.todayStartMillis());
        long todayTime = TimeUtils.todayStartMillis();
        long lastUpdateMainSongTime = 0;
        if (isAppUseVip) {
            lastUpdateMainSongTime = PrefsManager.getInstance().getLong("KEY_UPDATE_MAIN_SONG_TIME_BUY", 0);
        } else {
            lastUpdateMainSongTime = PrefsManager.getInstance().getLong("KEY_UPDATE_MAIN_SONG_TIME", 0);
        }
        long now = System.currentTimeMillis();
        long updateInterval = TimeUnit.MINUTES.toMillis(30);
        EventTracker.logEventWithTwoPairs("normal_page", "home_page", "ringtones", "interaction", "display");
    }

    /**
     * Runs on the looper of the thread that constructs the fragment. Only a message whose what is
     * 1 while autoScrollFlag is 1 advances the pager, so messages are ignored during a drag.
     * Paging wraps: with four banners, item 3 moves to 0.
     */
    public Handler bannerHandler = new Handler(Looper.myLooper()) {
        @Override
        public final void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == autoScrollFlag && autoScrollFlag == 1) {
                if (bannerPager != null && dotAdapter != null) {
                    // Auto scroll to next item
                    if (bannerPager.getCurrentItem() < bannerItems.size() - 1)
                        bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
                    else
                        bannerPager.setCurrentItem(0);
                    // The dot selection follows the new page and the dots are redrawn.
                    dotAdapter.selectedPosition = bannerPager.getCurrentItem();
                    dotAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Attaches the list's touch and scroll listeners, then either fetches rings or shows the
     * database contents, and finally loads the scroll-to-top fade animations.
     */
    @Override
    public final void loadData() {
        // Rings
        ringListRecycler.setOnTouchListener(new RingtonesTouchListener(this));
        // Example: with scrollY at 2100 and dy of -200, the new offset is 1900, which is at most
        // 2000 and lower than before, so the button hides; any offset above 2000 shows it.
        ringListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int newScrollY = scrollY + dy;
                prevScrollY = scrollY;
                currScrollY = newScrollY;

                if (newScrollY <= 2000 && prevScrollY > newScrollY) {
                    scrollToTopButton.setVisibility(View.GONE);
                } else if (newScrollY > 2000 && scrollToTopButton.getVisibility() != View.VISIBLE) {
                    scrollToTopButton.setVisibility(View.VISIBLE);
                }
                scrollY = newScrollY;
            }
        });
        // The timestamp key depends on pro status. A fetch needs both at least 30 minutes since
        // that timestamp and a stored first-enter day different from today's start; e.g. an update
        // 45 minutes ago with a first-enter day of yesterday fetches, while 10 minutes ago reads
        // the database.
        boolean isAppUseVip = UserManager.getInstance().isProUser();
        long lastUpdateMainSongTime = 0;
        if (isAppUseVip) {
            lastUpdateMainSongTime = PrefsManager.getInstance().getLong("KEY_UPDATE_MAIN_SONG_TIME_BUY", 0);
        } else {
            lastUpdateMainSongTime = PrefsManager.getInstance().getLong("KEY_UPDATE_MAIN_SONG_TIME", 0);
        }
        long now = System.currentTimeMillis();
        boolean key_first_enter_greater_than_12 = now - lastUpdateMainSongTime >= TimeUnit.MINUTES.toMillis(30);
        long lastLoadTime = PrefsManager.getInstance().getLong("KEY_FIRST_ENTER_LOCAL_TIME_MILLIS", TimeUtils.todayStartMillis());
        long todayTime = TimeUtils.todayStartMillis();
        boolean key_first_enter_today = lastLoadTime != todayTime;
        if (key_first_enter_greater_than_12 && key_first_enter_today) {
            // Fetches only when none is running and newRings or bannerItems is empty; if both
            // already hold items, nothing is rebuilt on this pass.
            if (!loadingStarted && (newRings.size() <= 0 || bannerItems.size() <= 0)) {
                loadingStarted = true;
                loadingAnimation.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);
                AnimationUtils2.playRepeatingWithSpeed(loadingAnimation, 1.0f);
                // Content stays hidden behind the looping loading animation until the callbacks
                // handle the result.
                // The fetched rings are stored by the repository; the lists are then read from
                // the database as on the local branch.
                new app.repository.appinfo.RingRepository().getMainRings()
                        .subscribe(rings -> {
                            // On success the loading state is cleared and the content shown;
                            // failures go to MultiScreenCallbacks, and completion does nothing.
                            loadingStarted = false;
                            loadingAnimation.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            showRingData();
                        }, new MultiScreenCallbacks(this, 3), () -> {
                        });
            }
        } else {
            // No refresh is due, so the lists and banners are built from the local database
            // straight away.
            showRingData();
        }

        // Animation listeners
        mFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.optimization_fade_in);
        // Each listener sets the scroll-to-top button's final visibility when its fade ends.
        mFadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.optimization_fade_out);
        mFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Not used
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollToTopButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Not used
            }
        });
        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollToTopButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Order matters: loadBanners fills bannerItems before setupDotIndicator wraps it in
     * dotAdapter, and the timer starts only after both exist. The task first fires after 5 s and
     * then every 5 s on the Timer's background thread.
     */
    public final void showRingData() {
        loadRingData();
        loadBanners();
        setupDotIndicator();
        RecommendTimerTask bannerTask = new RecommendTimerTask(this);
        bannerTimer = new Timer();
        bannerTimer.schedule(bannerTask, 5000, 5000);
    }

    /**
     * Matches categories whose name contains the text, via SQL LIKE with % on both sides, so % or
     * _ in the name act as wildcards. No match does nothing; otherwise the first match's rings
     * open in CategoryContentActivity.
     */
    public final void openCategoryByName(String name) {
        CategoryDao categoryDao = DaoManager.getInstance().daoSession.categoryDao;
        QueryBuilder<Category> categoryQueryBuilder = categoryDao.queryBuilder();
        categoryQueryBuilder.where(CategoryDao.Properties.CategoryName.like("%" + name + "%"));
        List<Category> categories = categoryQueryBuilder.list();
        if (categories.isEmpty()) {
            return;
        }
        Category category = categories.get(0);
        List<Ring> ringList = RingRepository.loadRingsByCategory(category.getCategoryName());
        CategoryContentActivity.launch(requireActivity(), ringList, category.getCategoryName(), category.getCategoryId());
    }

    /**
     * Rebuilds bannerItems from three sources: database rows with a non-null banner, enabled
     * promotion configs appended after them, and an optional festival banner at index 0. It then
     * sets a new pager adapter and registers a page-change callback that keeps the dots and the
     * auto-scroll flag in step.
     */
    public final void loadBanners() {
        BannerDao bannerDao = DaoManager.getInstance().daoSession.bannerDao;
        QueryBuilder<Banner> queryBuilder = bannerDao.queryBuilder();
        queryBuilder.where(BannerDao.Properties.Banner.isNotNull());
        List<Banner> banners = queryBuilder.list();

        // Keep at most six banners
        for (int i = banners.size() - 1; i > 5; i--) {
            // Removes from the end until six remain: with nine rows, i runs 8, 7, 6 and three are
            // dropped; six or fewer are left as they are.
            banners.remove(banners.size() - 1);
        }

        // Cleared first so repeated calls do not stack banner entries.
        bannerItems.clear();

        for (Banner banner : banners) {
            // Captured per iteration so each click searches by its own banner's keyword and opens
            // SecondFragmentActivity with the matching rings, using the keyword as title.
            final Banner currentBanner = banner;
            MainTopBannerBean bannerBean = new MainTopBannerBean(currentBanner, null, new Action1<MainTopBannerBean>() {
                @Override
                public void call(MainTopBannerBean mainBannerBean) {
                    ArrayList<Ring> ringList = (ArrayList) RingRepository.searchRingsByKeyword(currentBanner.getRingKeyword());
                    Intent intent = new Intent(getContext(), SecondFragmentActivity.class);
                    intent.putExtra("ringListData", ringList);
                    intent.putExtra("fromPage", "bannerAdapter");
                    intent.putExtra("pageTitle", currentBanner.getRingKeyword());
                    getContext().startActivity(intent);
                }
            });
            bannerItems.add(bannerBean);
        }

        // Parsing and building the promotion banners share one try block; an exception stops the
        // promotion banners there, but the database banners already added stay.
        try {
            if (!TextUtils.isEmpty(AppConstants.promotionConfigJson)) {
                // Only configs whose switch value is 1 are kept; a missing or empty list adds
                // nothing.
                List<PromotionConfig> configs = new Gson().fromJson(AppConstants.promotionConfigJson, new PromotionConfigListType().getType());
                if (configs != null && configs.size() > 0) {
                    for (PromotionConfig config : configs) {
                        if (config.getSwitchX() == 1) {
                            promotionConfigs.add(config);
                        }
                    }
                }
            }
            boolean enabled = false;
            for (PromotionConfig config : promotionConfigs) {
                if (config.getSwitchX() == 1) {
                    enabled = true;
                }
            }
            // Each kept config becomes a banner that, while the fragment has an activity, opens
            // its URL with ACTION_VIEW; a failure to start, such as no app for the link, is
            // ignored.
            if (promotionConfigs.size() > 0 && enabled) {
                for (PromotionConfig config : promotionConfigs) {
                    MainTopBannerBean bannerBean = new MainTopBannerBean(null, null, config, new Action1<MainTopBannerBean>() {
                        @Override
                        public void call(MainTopBannerBean mainBannerBean) {
                            if (getActivity() != null) {
                                Uri uri = Uri.parse(mainBannerBean.getAdConfig().getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    getActivity().startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                    bannerItems.add(bannerBean);
                }
            }
        } catch (Exception e) {
        }

        // A festival banner, when FestivalUtils supplies one, is inserted first so it takes the
        // first page; its click goes to SubscribeCallbacks.
        if (FestivalUtils.getBannerFestival() != null) {
            MainTopBannerBean festivalBannerBean = new MainTopBannerBean(null, FestivalUtils.getBannerFestival(), new com.google.android.exoplayer2.SubscribeCallbacks(this, 2));
            bannerItems.add(0, festivalBannerBean);
        }

        MainTopBannerAdapter adapter = new MainTopBannerAdapter(bannerItems);
        bannerPager.setAdapter(adapter);

        // 获取内部RecyclerView并设置无过度滚动效果
        View rvChild = bannerPager.getChildAt(0);
        rvChild.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The callback reads dotAdapter, so setupDotIndicator must have run before the first
        // scroll state change.
        bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                dotAdapter.selectedPosition = bannerPager.getCurrentItem();
                dotAdapter.notifyDataSetChanged();
                // Pause auto scroll while the user drags the pager
                autoScrollFlag = state == 1 ? 0 : 1;
            }
        });
    }

    /**
     * Static, so every instance shares one value: 1 lets bannerHandler auto-advance, 0 while
     * dragging blocks it.
     */
    public static int autoScrollFlag = 1;

    /**
     * The horizontal dot list is built over bannerItems; its selectedPosition is updated by the
     * pager callback and by bannerHandler.
     */
    public final void setupDotIndicator() {
        LinearLayoutManager dotsLayoutManager = new LinearLayoutManager(getContext());
        dotsLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        dotIndicatorRecycler.setLayoutManager(dotsLayoutManager);
        dotAdapter = new DotIndicatorAdapter(bannerItems);
        dotIndicatorRecycler.setAdapter(dotAdapter);
    }

    /**
     * Queries the new rings for the current user type and the three latest non-new rings, sets the
     * empty view, and attaches both RingListAdapters. Pro users query UserType 0 and get their new
     * rings sorted with RingSortComparator; others query UserType 1 in database order.
     */
    public final void loadRingData() {
        if (UserManager.getInstance().isProUser()) {
            int type = !UserManager.getInstance().isProUser() ? 1 : 0;
            RingDao ringDao = DaoManager.getInstance().daoSession.ringDao;
            QueryBuilder<Ring> newRingQuery = ringDao.queryBuilder();
            newRingQuery.where(RingDao.Properties.IsNew.eq(1), RingDao.Properties.UserType.eq(type));
            List<Ring> newRingsList = newRingQuery.list();
            newRings = (ArrayList<Ring>) newRingsList;
            // Sorting after the assignment is enough because newRings refers to this same list
            // object.
            Collections.sort(newRingsList, RingSortComparator.INSTANCE);
        } else {
            int type2 = !UserManager.getInstance().isProUser() ? 1 : 0;
            RingDao ringDao2 = DaoManager.getInstance().daoSession.ringDao;
            QueryBuilder<Ring> newRingQuery2 = ringDao2.queryBuilder();
            newRingQuery2.where(RingDao.Properties.IsNew.eq(1), RingDao.Properties.UserType.eq(type2));
            newRings = (ArrayList<Ring>) newRingQuery2.list();
        }

        // Recent rings
        int useType = !UserManager.getInstance().isProUser() ? 1 : 0;
        // Recent rings: same user type, not new, newest CreateTime first, cut to three; e.g. five
        // matches keep the first three, two keep both.
        RingDao ringDao2 = DaoManager.getInstance().daoSession.ringDao;
        QueryBuilder<Ring> recentRingQuery = ringDao2.queryBuilder();
        recentRingQuery.where(RingDao.Properties.UserType.eq(useType), RingDao.Properties.IsNew.eq(0));
        recentRingQuery.orderDesc(RingDao.Properties.CreateTime);
        ArrayList<Ring> arrayList = (ArrayList<Ring>) recentRingQuery.list();
        recentRings = new ArrayList<>(arrayList.subList(0, Math.min(arrayList.size(), 3)));

        boolean isNewUser = PrefsManager.getInstance().getBoolean("KEY_IS_NEW_USER", false);
        long lastLoadTime = PrefsManager.getInstance().getLong("KEY_FIRST_ENTER_LOCAL_TIME_MILLIS", TimeUtils.todayStartMillis());
        long todayTime = TimeUtils.todayStartMillis();
        // The empty view hides only for a user flagged new whose recent list is empty or whose
        // first-enter day is today; every other case shows it.
        if (isNewUser && (recentRings.size() <= 0 || lastLoadTime == todayTime)) {
            recentEmptyView.setVisibility(View.GONE);
        } else {
            recentEmptyView.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager mainRecyclerLayoutManager = new LinearLayoutManager(getContext());
        mainRecyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ringListRecycler.setLayoutManager(mainRecyclerLayoutManager);

        recentRingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // The cast requires the host activity to be a BaseBillingActivity. Both adapters share the
        // permission and contact launchers and the actions array.
        recentRingAdapter = new RingListAdapter((BaseBillingActivity) getActivity(), recentRings, "", permissionLauncher, contactLauncher, actions);
        recentRingRecycler.setAdapter(recentRingAdapter);

        newRingAdapter = new RingListAdapter((BaseBillingActivity) getActivity(), newRings, "", permissionLauncher, contactLauncher, actions);
        // The header is inflated without a parent and added only to the new-ring adapter, so it
        // scrolls as part of the main list.
        View recommendHeader = LayoutInflater.from(getActivity()).inflate(R.layout.ringtones_recommend_header_layout, null, false);

        newRingAdapter.addHeaderView(recommendHeader, -1, LinearLayout.VERTICAL);
        ringListRecycler.setAdapter(newRingAdapter);
        ((DefaultItemAnimator) ringListRecycler.getItemAnimator()).setSupportsChangeAnimations(false); // no change animation
        ((DefaultItemAnimator) recentRingRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * The result launchers are registered here, during creation, as the Activity Result API
     * requires registration before the fragment is started.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        voidLauncher = registerForActivityResult(new WriteSettingsPermissionContract(), new RecommendCallback(this, 0));

        // Permission results go to PermissionBottomDialog along with voidLauncher and actions;
        // contact-pick results are ignored.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> PermissionBottomDialog.handlePermissionResult(getActivity(), result, voidLauncher, actions));

        contactLauncher = registerForActivityResult(new ContactRingtonePickContract(), result -> {
        });
    }

    /**
     * Ends the wave animation and nulls the controller so onVisible and onInvisible skip it,
     * unregisters from EventBus, then reports a stopped play state; an exception from that report
     * is printed, not thrown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.animationController != null) {
            AnimatorSet animatorSet = this.animationController.animatorSet;
            if (animatorSet != null) {
                animatorSet.end();
            }
            this.animationController = null;
        }

        EventBus.getDefault().unregister(this);
        try {
            PlayerCommands.updatePlayState(getActivity(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Cancels the auto-scroll timer held in bannerTimer when the views go away, so its task
        // stops running against the destroyed pager.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
    }

    /**
     * Single-slot array shared with both adapters and the permission result handler, so an action
     * stored in it is seen by all of them.
     */
    public Action0[] actions = new Action0[1];

    public ViewPager2 bannerPager;

    /**
     * Hiding reports a stopped play state; becoming visible again logs the display event only if
     * the fragment is resumed.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            try {
                PlayerCommands.updatePlayState(getActivity(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isResumed()) {
                EventTracker.logEventWithTwoPairs("normal_page", "home_page", "ringtones", "interaction", "display");
            }
        }
    }

    /**
     * Redraws both lists after a category unlock; if loadRingData has not yet created the
     * adapters, the resulting exception is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CategoryUnlockEvent event) {
        try {
            newRingAdapter.notifyDataSetChanged();
            recentRingAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the first ring with the same ringId in each adapter's data and refreshes only that
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdateListener(RingUpdateEvent event) {
        // update UI with new ring
        if (this.newRingAdapter != null) {
            for (int i = 0; i < this.newRingAdapter.getData().size(); i++) {
                if (this.newRingAdapter.getData().get(i).getRingId().equals(event.getRing().getRingId())) {
                    this.newRingAdapter.getData().set(i, event.getRing());
                    this.newRingAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        if (this.recentRingAdapter != null) {
            for (int i = 0; i < this.recentRingAdapter.getData().size(); i++) {
                if (this.recentRingAdapter.getData().get(i).getRingId().equals(event.getRing().getRingId())) {
                    this.recentRingAdapter.getData().set(i, event.getRing());
                    this.recentRingAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Stores the play state, queue and position from the event (isPlaying feeds onVisible), shows
     * the ring name and forwards the event to both adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdatePlayProgressListener(final RingUpdatePlayProgressEvent event) {
        this.isPlaying = event.isPlaying();
        Ring playingRing = event.getRing();
        this.playingRings = event.getRings();
        this.playingPosition = event.getPlayPosition();

        // Update title
        if (playingTitle != null) {
            playingTitle.setText(event.getRing().getRingName());
        }

        if (newRingAdapter != null) {
            newRingAdapter.onRingUpdate(event);
        }
        if (recentRingAdapter != null) {
            recentRingAdapter.onRingUpdate(event);
        }
    }

    /**
     * POSTING mode runs this on the thread that posted the event. ProgressState.timestamp is
     * compared with each ringId and finished becomes the favorite flag; only the first match in
     * each list is updated, and its row is refreshed by adapter position.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateLike(ProgressState state) {
        for (int j = 0; j < this.newRings.size(); j++) {
            if (state.timestamp == this.newRings.get(j).getRingId().longValue()) {
                this.newRings.get(j).setIsFav(state.finished);
                this.newRingAdapter.notifyItemChanged(this.newRingAdapter.getItemPosition(this.newRings.get(j)));
                break;
            }
        }
        for (int j2 = 0; j2 < this.recentRings.size(); j2++) {
            if (state.timestamp == this.recentRings.get(j2).getRingId().longValue()) {
                this.recentRings.get(j2).setIsFav(state.finished);
                this.recentRingAdapter.notifyItemChanged(this.recentRingAdapter.getItemPosition(this.recentRings.get(j2)));
                break;
            }
        }
    }
}
