/*
 * Home screen fragment that holds a two-tab ViewPager2 of ringtones and categories, along with
 * menu, search, alarm and promo controls. It overrides BaseFragment hooks for layout, view setup,
 * data loading and themes. initViews binds the views and registers this fragment with EventBus and
 * two broadcast receivers, and onDestroy undoes those registrations. refreshPromoState recomputes
 * promo visibility from MainActivity flags, both at setup and whenever a TopSubEvent arrives. The
 * receivers and event handlers work on the shared view fields, and the event handlers skip their
 * work once the destroyed flag is set.
 */
package ui.home;

import org.greenrobot.eventbus.EventBus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.events.SubEvent;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.FragmentListAdapter;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RingtonesFragment;
import com.mx.evnelia.pro.ringtone.mainPage.search.SearchActivity;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;

import java.util.ArrayList;
import java.util.List;

import app.ads.mediation.ClickHandler;
import app.ads.mediation.ViewAlphaUpdater;

import app.model2.TopSubEvent;

import app.category.page.CategoryFragment;

import app.ui.core.BaseFragment;

import app.config.AppConstants;

import app.analytics.EventTracker;

import app.strings2.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

import com.flyco.tablayout.listener.OnTabSelectListener;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class HomeFragment extends BaseFragment implements View.OnClickListener {

    public static final int DEFAULT_TAB = 0;
    public RingtonesFragment ringtonesFragment;
    public CategoryFragment categoriesFragment;

    public SlidingTabLayout tabLayout;
    public ViewPager2 viewPager;
    public ImageView menuButton, topIcon;
    public ImageView searchButton;
    public LottieAnimationView alarmButton, promoAnimation;

    public Intent intent;
    /**
     * Titles for the two tabs, added in initViews in page order.
     */
    public final ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Kept so that onDestroy can unregister the same instances.
     */
    public RingtoneUpdateReceiver ringtoneUpdateReceiver;
    public RingtoneSetReceiver ringtoneSetReceiver;


    /**
     * Does nothing, not even forwarding, while MainActivity.instance is null. When shown, it logs
     * a display event, records this fragment as MainActivity.currentFragment, and re-shows the
     * menu group and back view if the menu was gone; back is left alone when the menu is already
     * visible.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (MainActivity.instance == null) return;

        if (!hidden) {
            EventTracker.logEventWithTwoPairs("normal_page", "home_page", "category", "interaction", "display");
            MainActivity.currentFragment = this;

            View menu = MainActivity.instance.findViewById(R.id.groupElement);
            View back = MainActivity.instance.findViewById(R.id.back);
            if (menu.getVisibility() == View.GONE) {
                menu.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
            }
        }
        // The ringtones child gets both show and hide changes.
        if (ringtonesFragment != null) ringtonesFragment.onHiddenChanged(hidden);
    }

    /**
     * Gives the top icon a ClickHandler built with this fragment and code 0.
     */
    @Override
    public final void loadData() {
        topIcon.setOnClickListener(new ClickHandler(this, 0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public final void initViews() {
        // Events reach the @Subscribe methods only between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        alarmButton = findView(R.id.alarmButton);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
        menuButton = findView(R.id.menuButton);
        searchButton = findView(R.id.searchButton);
        topIcon = findView(R.id.topIcon);
        promoAnimation = findView(R.id.promoAnimation);
        refreshPromoState();

        // A failed registration is only logged. The field stays set, and onDestroy ignores the
        // error from unregistering it.
        try {
            ringtoneUpdateReceiver = new RingtoneUpdateReceiver(this);
            getContext().registerReceiver(ringtoneUpdateReceiver,
                    new IntentFilter("ringtone_update"),
                    Context.RECEIVER_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ringtoneSetReceiver = new RingtoneSetReceiver(this);
            getContext().registerReceiver(ringtoneSetReceiver,
                    new IntentFilter("ringtone_set"),
                    Context.RECEIVER_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ringtonesFragment = new RingtonesFragment();
        categoriesFragment = new CategoryFragment();

        // Position 0 is ringtones and 1 is categories, which matches tabTitles and the tab-click
        // log below.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ringtonesFragment);
        fragments.add(categoriesFragment);

        tabTitles.add("Ringtones");
        tabTitles.add("Categories");

        FragmentListAdapter adapter = new FragmentListAdapter(requireActivity(), fragments);
        viewPager.setAdapter(adapter);
        // The pager does not save or restore its own state, so the starting tab comes from
        // pendingTabIndex instead.
        viewPager.setSaveEnabled(false);
        tabLayout.setViewPager2(viewPager, tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                EventTracker.logEventWithTwoPairs("normal_page", "home_page", position == 0 ? "ringtones" : "category", "interaction", "click");
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        if (getActivity() instanceof MainActivity) {
            tabLayout.setCurrentTab(((MainActivity) getActivity()).pendingTabIndex);
        }

        alarmButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // The alarm button shows unless the first piece of configValue, split on a decoded
        // delimiter, differs from a decoded reference string. checkNotNull throws on a null
        // configValue before any visibility is set. If the lookup fails, maxRetriesBool stays true
        // and the button stays visible.
        String maxRetriesStr = StringDecoder.decode(6201091128015821485L);
        String configValue = AppConstants.configValue;
        boolean maxRetriesBool = true;
        Intrinsics.checkNotNull(configValue, StringDecoder.decode(6201091192440330925L));
        List<String> maxRetriesSplitString = StringsKt.split(configValue, new String[]{StringDecoder.decode(6201091136605756077L)}, false, 0);
        try {
            maxRetriesBool = maxRetriesStr.equals(maxRetriesSplitString.get(0));
        } catch (Exception ignored) { }

        if (!maxRetriesBool) {
            alarmButton.setVisibility(View.GONE);
        } else {
            alarmButton.setVisibility(View.VISIBLE);
        }

        // Search is visible only when maxRetries is exactly 1; any other value, 0 included, hides
        // it.
        try {
            if (AppConstants.maxRetries == 1) {
                searchButton.setVisibility(View.VISIBLE);
            } else {
                searchButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the light menu icon, the fire top icon, and #21DDE9 for the tab indicator and selected
     * text. applyAltTheme writes the same five properties, so switching either way fully
     * overwrites them.
     */
    @Override
    public final void applyDefaultTheme() {
        menuButton.setImageResource(R.mipmap.btn_menu_light_norm);
        topIcon.setImageResource(R.mipmap.ic_fire_icon);
        searchButton.setImageResource(R.mipmap.btn_search_dark_normal);
        tabLayout.setIndicatorColor(Color.parseColor("#21DDE9"));
        tabLayout.setTextSelectColor(Color.parseColor("#21DDE9"));
    }

    @Override
    public final void applyAltTheme() {
        menuButton.setImageResource(R.mipmap.btn_menu_dark_norm);
        topIcon.setImageResource(R.mipmap.ic_pro_icon);
        searchButton.setImageResource(R.mipmap.btn_search_night_normal);
        tabLayout.setTextSelectColor(Color.parseColor("#ffffff"));
        tabLayout.setIndicatorColor(Color.parseColor("#6C63FF"));
    }

    /**
     * Acts only when the host is MainActivity. Either discount flag hides topIcon, and nothing
     * here shows it again. A festival discount also shows promoAnimation, wires it to
     * launchDiscountPurchase, and starts playback 100 ms later unless the fragment was destroyed
     * in the meantime.
     */
    public final void refreshPromoState() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.hasSubscribedAfterDiscount) {
                topIcon.setVisibility(View.GONE);
            }

            if (mainActivity.hasFestivalDiscount) {
                topIcon.setVisibility(View.GONE);
                promoAnimation.setVisibility(View.VISIBLE);
                promoAnimation.setOnClickListener(new PromoClickListener(mainActivity));
                promoAnimation.postDelayed(() -> {
                    if (destroyed) return;
                    promoAnimation.playAnimation();
                }, 100);
            }
        }
    }

    /**
     * A static nested class, so it holds only the MainActivity and not the fragment.
     */
    public static final class PromoClickListener implements View.OnClickListener {
        public final MainActivity activity;

        public PromoClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            activity.launchDiscountPurchase();
        }
    }

    /**
     * EventBus delivers this on the main thread. After destruction it is skipped; otherwise it
     * reruns the promo check against current MainActivity flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTopSubEvent(TopSubEvent event) {
        if (destroyed) return;

        refreshPromoState();
    }

    /**
     * Dispatches by view id. Menu opens the drawer from the start edge and does nothing when there
     * is no drawer. Search starts SearchActivity with isPackageRing 0, and alarm starts
     * AlarmListActivity. Other ids are ignored.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menuButton) {
            if (MainActivity.drawerLayout == null) return;
            MainActivity.drawerLayout.openDrawer(Gravity.START);

        } else if (id == R.id.searchButton) {
            intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("isPackageRing", 0);
            startActivity(intent);
        } else if (id == R.id.alarmButton) {
            intent = new Intent(getActivity(), AlarmListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onVisible() {

    }

    /**
     * Restarts the promo and alarm animations when they aren't running. The null checks skip views
     * that initViews has not bound yet.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (promoAnimation != null && !promoAnimation.isAnimating())
            promoAnimation.playAnimation();

        if (alarmButton != null && !alarmButton.isAnimating())
            alarmButton.playAnimation();
    }

    /**
     * Values go 1 to 0.5 and back to 1 over 300 ms at constant speed, about 150 ms each way.
     * ViewAlphaUpdater receives every frame for targetView.
     */
    public static void pulseView(HomeFragment context, View targetView) {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(300);
        animator.setFloatValues(1f, 0.5f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ViewAlphaUpdater(targetView));
        animator.start();
    }


    /**
     * Receiver errors are ignored, and then EventBus is unregistered.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (ringtoneUpdateReceiver != null) {
                getContext().unregisterReceiver(ringtoneUpdateReceiver);
            }
            if (ringtoneSetReceiver != null) {
                getContext().unregisterReceiver(ringtoneSetReceiver);
            }
        } catch (Exception ignored) { }

        EventBus.getDefault().unregister(this);
    }


    /**
     * On the main thread, hides the promo animation once App.isMember reports membership; for
     * non-members it is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubEvent(SubEvent subEvent) {
        if (destroyed) return;

        if (App.isMember()) {
            promoAnimation.setVisibility(View.GONE);
        }

    }
}
