/*
 * Hosts the wallpaper tab as a two-page pager, a static "Top" page and a dynamic "Live" page,
 * under a sliding tab bar with header buttons. The fragment registers with EventBus in initViews
 * and unregisters in onDestroy, and in between it reacts to TopSubEvent and SubEvent on the main
 * thread. The Live tab shows a dot until the preference "key_has_enter_live_wallpaper" is set;
 * WallpaperPageListener and WallpaperTabListener set that flag on the first visit and hide the
 * dot. When MainActivity reports a festival discount, a Lottie promotion takes the place of the
 * premium button. onHiddenChanged restores the bottom bar and passes the hidden state on to both
 * child pages.
 */
package app.player2;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.events.SubEvent;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.FragmentListAdapter;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;

import java.util.ArrayList;

import app.model2.TopSubEvent;

import app.preview.StaticWallpaperFragment;

import app.ui.core.BaseFragment;

import app.config.PrefsManager;
import app.config.SubscribeHelper;

import app.analytics.EventTracker;


import ui.wallpaper.dynamic.DynamicWallpaperFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperFragment extends BaseFragment implements View.OnClickListener {


    public ImageView vipButton;
    public ImageView menuButton;
    public SlidingTabLayout tabLayout;
    public ViewPager2 viewPager;
    public FrameLayout container;
    public ArrayList pageFragments = new ArrayList();
    public StaticWallpaperFragment topFragment;
    public ArrayList<String> tabTitles = new ArrayList<>();
    public DynamicWallpaperFragment liveFragment;
    public static boolean sFirstShow;
    public LottieAnimationView liveAnimation;
    public ImageView setButton;

    @Override
    public final void initViews() {
        // Registered before the views are looked up. Both @Subscribe handlers check destroyed, so
        // events that arrive late are ignored.
        EventBus.getDefault().register(this);
        this.tabLayout = (SlidingTabLayout)this.findView(R.id.slide_tab_layout);
        this.viewPager = (ViewPager2)this.findView(R.id.view_pager_wallpaper);
        this.menuButton = (ImageView)this.findView(R.id.menu_button);
        this.setButton = (ImageView)this.findView(R.id.root_check_button);
        this.vipButton = (ImageView)this.findView(R.id.button_vip);
        this.container = (FrameLayout)this.findView(R.id.loading_indicators);
        this.setButton.setVisibility(View.VISIBLE);
        this.liveAnimation = (LottieAnimationView)this.findView(R.id.toast_limited_time_discount);
        // Must run after vipButton and liveAnimation have been found, since it changes their
        // visibility.
        this.setupLiveEntry();
        this.topFragment = new StaticWallpaperFragment();
        this.liveFragment = new DynamicWallpaperFragment();
        this.pageFragments.add(this.topFragment);
        this.pageFragments.add(this.liveFragment);
        // The title order must match pageFragments: index 1 is the Live page, which both listeners
        // and showDot(1) depend on.
        this.tabTitles.add("Top");
        this.tabTitles.add("Live");
        FragmentListAdapter pagerAdapter =new FragmentListAdapter(this.getActivity(),this.pageFragments);
        this.viewPager.setAdapter(pagerAdapter);
        // With state saving off, the pager does not restore its own saved state after recreation
        // and starts from the newly built page list.
        this.viewPager.setSaveEnabled(false);
        this.tabLayout.setViewPager2(this.viewPager, this.tabTitles);
        if (!PrefsManager.getInstance().getBoolean("key_has_enter_live_wallpaper", false)) {
            // The dot stays until one of the listeners records the first visit to the Live tab.
            this.tabLayout.showDot(1);
        }

        this.viewPager.registerOnPageChangeCallback(new WallpaperPageListener(this));
        this.tabLayout.setOnTabSelectListener(new WallpaperTabListener(this));
        this.setButton.setImageResource(R.drawable.ic_make_wallpaper);
        this.menuButton.setOnClickListener(this);
        this.vipButton.setOnClickListener(this);
        this.setButton.setOnClickListener(this);
        EventTracker.logEvent("S_WALLPAPER_ENTER");
    }

    @Override
    public final void applyDefaultTheme() {
        this.menuButton.setImageResource(R.drawable.ic_menu_light_back_2_2);
        this.vipButton.setImageResource(R.drawable.btn_premium_v2);
        this.setButton.setImageResource(R.drawable.ic_make_wallpaper_light_back_2_2);
        this.tabLayout.setIndicatorColor(Color.parseColor("#21DDE9"));
        this.tabLayout.setTextSelectColor(Color.parseColor("#21DDE9"));
    }

    @Override
    public final void applyAltTheme() {
        this.menuButton.setImageResource(R.drawable.ic_menu);
        this.vipButton.setImageResource(R.drawable.btn_premium);
        this.setButton.setImageResource(R.drawable.ic_make_wallpaper_light_back_2);
        this.tabLayout.setTextSelectColor(Color.parseColor("#ffffff"));
        this.tabLayout.setIndicatorColor(Color.parseColor("#6C63FF"));
    }

    /**
     * This method only hides the premium button and only shows the promotion; it never reverses
     * either. Calling it again after a TopSubEvent replaces the click listener and queues another
     * playback.
     */
    public final void setupLiveEntry() {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity)activity;
            if (mainActivity.hasSubscribedAfterDiscount) {
                this.vipButton.setVisibility(View.GONE);
            }

            if (mainActivity.hasFestivalDiscount) {
                this.vipButton.setVisibility(View.GONE);
                this.liveAnimation.setVisibility(View.VISIBLE);

                this.liveAnimation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {

                        mainActivity.launchDiscountPurchase();
                    }
                });
                // Playback starts 100 ms later, so the destroyed check below covers a fragment
                // torn down during that wait.
                liveAnimation.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (destroyed) {
                            return;
                        }

                        liveAnimation.playAnimation();
                    }
                }, 100);
            }
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wallpaper_item;
    }


    @Override
    public final void loadData() {

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onChangeTopSubEvent(TopSubEvent event) {
        if (this.destroyed) {
        } else {
            this.setupLiveEntry();
        }
    }

    @Override
    public final void onClick(View view) {

        int id = view.getId();
        DrawerLayout drawerLayout;
        if (id == R.id.menu_button) {
            drawerLayout = MainActivity.drawerLayout;
            // MainActivity's static drawer may not exist yet, in which case the menu tap does
            // nothing.
            if (drawerLayout != null) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        } else if (id == R.id.button_vip) {
            // Members get no reaction from the premium button; only non-members are sent to the
            // subscribe page with the "home_sub" source.
            if (!App.isMember()) {
                SubscribeHelper.launchSubscribePage(this.getActivity(), false, "home_sub");
            }
        } else if (id == R.id.root_check_button) {
            Intent intent = new Intent(this.requireActivity(), CustomWallpaperActivity.class);
            // Tells CustomWallpaperActivity that it was opened from the home screen.
            intent.putExtra("fromWhere", "home");
            this.startActivity(intent);

            EventTracker.logEventWithTwoPairs("normal_page", "wallpaper_page", "set", "interaction", "click");

        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so that the bus stops delivering to this
        // fragment once it is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With no MainActivity instance the method returns before forwarding, so the child pages
        // are not told about the change either.
        if (MainActivity.instance == null) {
            return;
        }

        if (!hidden) {
            MainActivity.currentFragment = this;
            View bottomBar = MainActivity.instance.findViewById(R.id.bottom_bar);
            View adHolder = MainActivity.instance.findViewById(R.id.bottom_bar_ad_holder);
            // The bar and its ad holder are shown again only when the bar is GONE; any other state
            // is left alone.
            if (bottomBar.getVisibility() == View.GONE) {
                bottomBar.setVisibility(View.VISIBLE);
                adHolder.setVisibility(View.VISIBLE);
            }
        }


        // Passes the parent's hidden state down to both pages, since they sit inside the pager.
        StaticWallpaperFragment fragment = this.topFragment;
        if ( fragment != null) {
            fragment.onHiddenChanged(hidden);
        }

       DynamicWallpaperFragment liveFragment= this.liveFragment;
        if ( liveFragment != null) {
            liveFragment.onHiddenChanged(hidden);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onSubEvent(SubEvent event) {
        if (!this.destroyed) {
            // Once the user is a member the promotion is hidden. The premium button keeps whatever
            // visibility setupLiveEntry gave it.
            if (App.isMember()) {
                this.liveAnimation.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }
}
