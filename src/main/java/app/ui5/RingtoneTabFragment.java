/*
 * Shows a two-tab pager, a LikedFragment under Ringtone and a WallpaperFragment under Wallpaper,
 * wired to a SlidingTabLayout, plus a theme icon and a Lottie animation whose visibility follows
 * MainActivity's discount flags. initViews looks up every view and registers with EventBus, so
 * loadData, the theme methods and updateOverlay depend on it running first. Subscription events
 * arriving on the main thread re-run or trim that overlay until onDestroy unregisters.
 * Hidden-state changes update the activity's current fragment and are passed on to the ringtone
 * tab.
 */
package app.ui5;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.events.SubEvent;
import com.mx.evnelia.pro.ringtone.mainPage.FragmentListAdapter;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;

import java.util.ArrayList;

import app.liked.LikedFragment;
import app.model2.TopSubEvent;
import app.ui.core.BaseFragment;
import app.ui.events.ClickHandler;
import app.wallpaper2.WallpaperFragment;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RingtoneTabFragment extends BaseFragment {

    public static final int DEFAULT_INDEX;
    public SlidingTabLayout tabLayout;
    public FrameLayout bannerContainer;
    public ImageView topRightIcon;
    public ViewPager2 viewPager;
    public WallpaperFragment wallpaperFragment;
    public LikedFragment ringtoneFragment;
    public ArrayList<String> tabTitles;
    public LottieAnimationView animationView;
    public ImageView themeIcon;
    public ImageView topLeftIcon;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ringtone_tab_fragment;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        tabLayout = findView(R.id.mh1);
        viewPager = findView(R.id.qi);
        topLeftIcon = findView(R.id.j5);
        topRightIcon = findView(R.id.gu);
        themeIcon = findView(R.id.b0u);
        bannerContainer = findView(R.id.bng);
        topLeftIcon.setVisibility(View.INVISIBLE);
        topRightIcon.setVisibility(View.GONE);
        animationView = findView(R.id.ks);
        // Must follow the themeIcon and animationView lookups, since updateOverlay dereferences
        // both.
        updateOverlay();

        ringtoneFragment = new LikedFragment();
        wallpaperFragment = new WallpaperFragment();

        // Pager pages and tab titles are matched by index: 0 is the liked fragment titled
        // Ringtone, 1 the wallpaper fragment.
        ArrayList<Fragment> fragmentList = new ArrayList();
        fragmentList.add(ringtoneFragment);
        fragmentList.add(wallpaperFragment);

        tabTitles.add("Ringtone");
        tabTitles.add("Wallpaper");

        // 添加标题
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addNewTab(tabTitles.get(i));
        }

        viewPager.setAdapter(new FragmentListAdapter(requireActivity(), fragmentList));
        // Turns off ViewPager2 state saving, so its position is not restored from saved state.
        viewPager.setSaveEnabled(false);
        // Binds the tab strip to the pager after the adapter is set, using the same title list.
        tabLayout.setViewPager2(viewPager, tabTitles);
    }

    @Override
    public void loadData() {
        themeIcon.setOnClickListener(new ClickHandler(this, 0));
    }

    public RingtoneTabFragment() {
        new ArrayList();
        tabTitles = new ArrayList();
    }

    @Override
    public void applyDefaultTheme() {
        themeIcon.setImageResource(R.mipmap.ic_premium_entry_light);
        tabLayout.setIndicatorColor(Color.parseColor("#21DDE9"));
        tabLayout.setTextSelectColor(Color.parseColor("#21DDE9"));
    }

    @Override
    public void applyAltTheme() {
        themeIcon.setImageResource(R.mipmap.ic_premium_entry_dark);
        tabLayout.setTextSelectColor(Color.parseColor("#ffffff"));
        tabLayout.setIndicatorColor(Color.parseColor("#6C63FF"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Without a MainActivity instance the ringtone tab is not told about the change either.
        if (MainActivity.instance == null) {
            return;
        }
        if (!hidden) {
            MainActivity.currentFragment = this;
            View primaryView = MainActivity.instance.findViewById(R.id.xy);
            View secondaryView = MainActivity.instance.findViewById(R.id.aw);
            // Only the primary view's visibility is checked; both are shown together when it is
            // gone.
            if (primaryView.getVisibility() == View.GONE) {
                primaryView.setVisibility(View.VISIBLE);
                secondaryView.setVisibility(View.VISIBLE);
            }
        }
        // Forwarded for both hidden and shown; null before initViews has run.
        LikedFragment ringtoneFragment = this.ringtoneFragment;
        if (ringtoneFragment != null) {
            ringtoneFragment.onHiddenChanged(hidden);
        }
    }

    public final void updateOverlay() {
        FragmentActivity activity = getActivity();
        // Outside a MainActivity nothing changes; neither branch ever makes themeIcon visible
        // again.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.hasSubscribedAfterDiscount) {
                themeIcon.setVisibility(View.GONE);
            }
            // A festival discount swaps the theme icon for the clickable animation, which opens
            // the discount purchase.
            if (mainActivity.hasFestivalDiscount) {
                themeIcon.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
                animationView.setOnClickListener(new ActivityClickListener(mainActivity));
                // Playback starts 100 ms later and is skipped if the fragment was destroyed
                // meanwhile.
                animationView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (RingtoneTabFragment.this.destroyed) {
                            return;
                        }
                        animationView.playAnimation();
                    }
                }, 100L);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubEvent(SubEvent subEvent) {
        // Only a member hides the animation; the theme icon is left as is.
        if (destroyed || !App.isMember()) {
            return;
        }
        animationView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTopSubEvent(TopSubEvent topSubEvent) {
        if (destroyed) {
            return;
        }
        // Re-reads the activity's discount flags to refresh the overlay.
        updateOverlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery, pairing with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }


}
