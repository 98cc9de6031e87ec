/*
 * Shows a page of rings with loading, error and content states, plus an optional group header.
 * initViews binds the views, reads the ring list, title and mode from the arguments, trims to five
 * rings in mode 1 and builds the adapter with launchers registered in onCreate. loadData then
 * wires scrolling and the header and calls loadRings, which fetches rings for the host activity's
 * page title and refills ringData in place. EventBus handlers, registered in initViews and
 * unregistered in onDestroy, rebind or replace adapter rows as unlock, ring and play-progress
 * events arrive.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dranorix.utils.ScreenUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ironsource.sdk.mediation.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.events.CategoryUnlockEvent;
import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RecommendCallback;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.SecondFragmentActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.repository.appinfo.RingRepository;

import app.permission.settings.ContactRingtonePickContract;
import app.permission.settings.WriteSettingsPermissionContract;

import app.ui.core.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.CallbackAdapter;

import com.bumptech.glide.Glide;

/**
 * Also serves as the back button's click listener through onClick, and its public members let
 * helpers such as ActionClickListener and RingListTouchListener reach this fragment.
 */
public class RingListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in initViews; each click reruns loadRings, which resets the page to the loading
     * state first.
     */
    public View actionButton;

    /**
     * Must run before loadData, because loadData uses floatingButton and scrollView and calls
     * loadRings, which notifies the adapter built here.
     */
    @Override
    public final void initViews() {
        // Paired with the unregister(this) call in onDestroy; keep the two calls together.
        EventBus.getDefault().register(this);

        backButton = findView(R.id.back);
        menuButton = findView(R.id.menu);
        ringList = findView(R.id.ringList);
        titleView = findView(R.id.title);

        floatingButton = findView(R.id.floatingButton);
        statusBarView = findView(R.id.statusBarView);
        bottomView = findView(R.id.bottomView);
        CollapsingToolbarLayout toolbarLayout = this.findView(R.id.collapsingToolbarLayout);
        scrollView = findView(R.id.scrollView);
        toolbarView = findView(R.id.toolbar);
        headerView = findView(R.id.header);
        errorView = findView(R.id.errorView);
        loadingView = findView(R.id.loadingView);
        contentView = findView(R.id.contentView);
        actionButton = findView(R.id.actionButton);

        actionButton.setOnClickListener(v -> {
            loadRings();
        });

        backButton.setOnClickListener(this::onClick);
        menuButton.setVisibility(View.INVISIBLE);
        // Without arguments, ringData keeps its empty ArrayList, the title is left as set by the
        // layout, and packageMode stays 0.
        if (getArguments() != null) {
            ringData = (List<Ring>) getArguments().getSerializable("ringListData");
            String pageTitle = getArguments().getString("pageTitle");
            Long categoryId = getArguments().getLong("categoryId", -1L);
            int isPackageRing = getArguments().getInt("isPackageRing", 0);
            if (pageTitle != null) {
                titleView.setText(pageTitle);
            } else {
                titleView.setText("");
            }
            // isPackageRing defaults to 0 when absent; see packageMode for what 1 and 2 change.
            packageMode = isPackageRing;

        }
        if (packageMode == 1) {
            // Removes rings from the tail until five remain, with i tracking the last index. For
            // example, eight rings lose indices 7, 6 and 5.
            int i = ringData.size() - 1;
            while (ringData.size() > 5) {
                ringData.remove(i);
                i --;
            }
        }
        // 创建适配器并设置
        adapter = new RingListAdapter((BaseBillingActivity) getActivity(), ringData, "type2Page", packageMode, permissionLauncher, ringLauncher, callbacks);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ringList.setLayoutManager(layoutManager);
        ringList.setAdapter(adapter);
        ringList.setNestedScrollingEnabled(false);

        // 设置动画
        RecyclerView.ItemAnimator itemAnimator = ringList.getItemAnimator
                ();
        // Throws a NullPointerException if the list has no item animator. The cast assumes a
        // DefaultItemAnimator, and turning off change animations stops notifyItemChanged, used by
        // the ring-update handler, from cross-fading the row.
        Objects.requireNonNull(itemAnimator);
        ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);


        // The check compares against the current ringData size at every layout. After loadRings
        // refills or trims the list, only the new last row gets the 60 dp gap.
        ringList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //获取每个Item项的位置
                int itemPosition = parent.getChildAdapterPosition(view);
                //最后一项底部需要额外添加间距
                if(itemPosition == ringData.size() - 1){
                    outRect.bottom = ScreenUtils.dp2px(getContext(), 60);
                }
            }
        });

        // Modes 1 and 2 show the bottom bar; mode 0, the default, and any other value hide it.
        if (packageMode == 2 || packageMode == 1) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }

        statusBarView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.bg, null));
        // Each listener sets floatingButton's visibility only in onAnimationEnd. The button keeps
        // its old visibility while an animation plays and takes the final state when it finishes.
        showAnimation  = AnimationUtils.loadAnimation(this.getContext(), R.anim.fab_show);
        hideAnimation  = AnimationUtils.loadAnimation(this.getContext(), R.anim.fab_hide);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                floatingButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                floatingButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Styles the same four views as applyAltTheme, with a purple toolbar and the rounded header
     * drawable. Restyle a view in both methods so switching themes leaves no stale colour.
     */
    @Override
    public final void applyDefaultTheme() {
        backButton.setImageResource(R.drawable.icon_back);
        toolbarView.setBackgroundColor(Color.parseColor("#6E4093"));
        headerView.setBackgroundResource(R.drawable.bg_radius_16);
        titleView.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public final void applyAltTheme() {
        backButton.setImageResource(R.drawable.icon_back_alt);
        toolbarView.setBackgroundColor(Color.parseColor("#303030"));
        headerView.setBackgroundColor(Color.parseColor("#2A2A2A"));
        titleView.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * groupRing is read only from a SecondFragmentActivity host; with any other host it stays null
     * and the group header block below is skipped.
     */
    @Override
    public final void loadData() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SecondFragmentActivity) {
            SecondFragmentActivity currentActivity = (SecondFragmentActivity) activity;
            groupRing = currentActivity.ring;
        }

        floatingButton.setOnClickListener(v -> scrollView.smoothScrollTo(0, 0));

        // Stores the previous and current offsets in the fields. At or below 2000 px, an upward
        // move hides the button: 800 to 600 hides it. From 2500 to 2300 nothing changes, because
        // the first branch is taken.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                lastScrollY = oldScrollY;
                RingListFragment.this.scrollY = scrollY;
                if (scrollY > 2000) {
                } else if (oldScrollY > scrollY) {
                    // 用户向上滚动，隐藏 FloatingActionButton
                    floatingButton.setVisibility(View.GONE);
                }
            }
        });
        // The touch listener receives this fragment, so it can read the lastScrollY and scrollY
        // values recorded above.
        scrollView.setOnTouchListener(new RingListTouchListener(this));

        // getGroup is checked for null first so equals is never called on null. Only a ring whose
        // group is exactly "y" fills the header with its group image, name and ring count.
        if (groupRing != null && groupRing.getGroup() != null && groupRing.getGroup().equals("y")) {
            ImageView imageView = this.findView(R.id.headerImageView);
            ImageView headerImage = this.findView(R.id.headerImage);

            TextView groupNameView = findView(R.id.categoryName);
            TextView groupNumView = findView(R.id.ringNum);

            Glide.with(requireContext())
                    .load(groupRing.getGroupimg())
                    .into(imageView);
            Glide.with(requireContext())
                    .load(groupRing.getGroupimg())
                    .into(headerImage);

            // This repository returns its list directly. The count text is the size followed by
            // the package_ring_num string, so 12 matches give "12" followed by that text.
            List<Ring> rings = app.data.RingRepository.searchRingsByKeyword(groupRing.getRingKeyword());
            String ringNum = rings.size() + requireContext().getResources().getString(R.string.package_ring_num);
            groupNameView.setText(groupRing.getGroupname());
            groupNumView.setText(ringNum);
        }

        loadRings();
    }

    /**
     * Resets the page to loading, then searches by the host activity's pageTitle, or by an empty
     * keyword under any other host, using a new repository each call. On success it refills
     * ringData, trims it in mode 1, notifies the adapter and shows the content. On error it shows
     * errorView and leaves ringData as it was; completion does nothing.
     */
    public final void loadRings() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        ringLoader = new RingRepository();
        String keyword = "";
        FragmentActivity activity = getActivity();
        if (activity instanceof SecondFragmentActivity) {
            SecondFragmentActivity currentActivity = (SecondFragmentActivity) activity;
            keyword = currentActivity.pageTitle;
        }
        ringLoader.searchRings(keyword).subscribe(g -> {
            ringData.clear();
            ringData.addAll(g.getRings());
            // subList(5, size).clear() drops everything from index 5 onward, so nine results
            // become the first five.
            if (packageMode == 1 && ringData.size() > 5) {
                ringData.subList(5, ringData.size()).clear();
            }
            adapter.notifyDataSetChanged();
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }, e -> {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }, () -> {
        });
    }

    /**
     * Only the back id acts here; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            getActivity().finish();
        }
    }

    /**
     * Static, so one map is shared by every instance of this fragment and outlives each of them.
     */
    public static HashMap<Long, Boolean> categoryUnlocked = new HashMap<Long, Boolean>();

    /**
     * All three are registered in onCreate. permissionLauncher and ringLauncher are handed to the
     * adapter in initViews, and ringLauncher's results are discarded.
     */
    public ActivityResultLauncher<Void> intentLauncher;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Ring> ringLauncher;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ring_package_list;
    }

    @Override
    public final void onInvisible() {
    }

    /**
     * registerForActivityResult throws IllegalStateException once the fragment is past the created
     * state, so the launchers are registered here. The launcher fields are null until this method
     * has run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentLauncher = registerForActivityResult(
                new WriteSettingsPermissionContract(),
                new CallbackAdapter(this)
        );

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new RecommendCallback(this, 1)
        );

        ringLauncher = registerForActivityResult(
                new ContactRingtonePickContract(),
                result -> {
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebinds every row after an unlock event. The catch also absorbs the NullPointerException
     * raised if the event arrives while adapter is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CategoryUnlockEvent event) {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first row whose ring id equals the event's, replaces it with the event's ring and
     * rebinds only that row. Later duplicates are left alone, and no match changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdateListener(RingUpdateEvent event) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i ++) {
                Ring ring = adapter.getData().get(i);

                if (ring.getRingId().equals(event.getRing().getRingId())) {
                    adapter.getData().set(i, event.getRing());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }

    /**
     * Progress events go straight to the adapter and are dropped while it is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdatePlayProgressListener(RingUpdatePlayProgressEvent event) {
        if (adapter != null) {
            adapter.onRingUpdate(event);
        }
    }

    public NestedScrollView scrollView;
    public View headerView;
    public View toolbarView;
    public ImageView backButton;
    public ImageView menuButton;
    public RecyclerView ringList;
    public TextView titleView;
    public RingListAdapter adapter;
    public ImageView floatingButton;
    public View bottomView;
    public RingRepository ringLoader;
    public Animation hideAnimation;
    public Animation showAnimation;

    public View errorView;

    public View loadingView;

    public View contentView;

    public View statusBarView;
    public Ring groupRing;
    /**
     * 0 by default; 1 caps the list at five rings and shows bottomView, and 2 shows bottomView
     * without trimming.
     */
    public int packageMode =0;
    public List<Ring> ringData = new ArrayList<>();
    /**
     * The last old and new offsets reported by scrollView's listener; both are 0 until the first
     * scroll.
     */
    public int lastScrollY = 0;
    public int scrollY = 0;
    /**
     * Passed to the adapter as a one-element array; its single slot starts null.
     */
    public Action0[] callbacks = new Action0[1];
}
