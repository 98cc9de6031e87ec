/*
 * Shows the favorite rings in a one-column list driven by RingListAdapter, with an empty-state
 * view when there are none. onCreate registers the activity-result launchers, and initViews later
 * hands them to the adapter. initViews also registers the fragment on the default EventBus, which
 * onDestroy undoes. Main-thread bus events keep the list current: a ring update reloads favorites
 * into the shared list, a category unlock redraws every row, and play-progress events go to the
 * adapter. Hiding or destroying the fragment sets the PlayerCommands play state to false.
 */
package app.liked;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.events.CategoryUnlockEvent;
import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.RingListAdapter;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.ArrayList;

import handlers.ActionResultCallback;
import handlers.MainRingtonesClickListener;
import handlers.RefreshAndActionHandler;

import app.model2.PlayerCommands;

import app.permission.settings.ContactRingtonePickContract;
import app.permission.settings.WriteSettingsPermissionContract;

import app.ui.core.BaseFragment;

import app.data.RingRepository;

import app.dispatch2.EventAdapter;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikedFragment extends BaseFragment {

    /**
     * These three launchers are assigned in onCreate. initViews passes ringLauncher and
     * permissionLauncher into the adapter, so they must exist before it runs.
     */
    public ActivityResultLauncher<Ring> ringLauncher;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Void> pickerLauncher;
    public static final int DEFAULT_MODE = 0;
    public RecyclerView recyclerView;
    public RingListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The adapter is built with this exact list object. Later refreshes therefore clear and refill
     * it in place; assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList ringList = new ArrayList();
    /**
     * One-slot array given to the adapter, so the fragment and adapter see the same slot.
     */
    public Action0[] callbacks = new Action0[1];

    public TextView actionButton, titleText;
    public ImageView imageView;


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_quote_layout;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void initViews() {
        // The item animator's change animation is turned off below, so that notifyDataSetChanged
        // and per-row progress updates do not cross-fade rows.
        recyclerView = (RecyclerView) findView(R.id.content);

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipeRefreshLayout);
        // Replaces the initial empty list with the favorites loaded from the repository. This
        // happens before the adapter is created, so the adapter starts on this list.
        ringList = (ArrayList) RingRepository.loadFavRings();

        // One span per row, so the grid behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RingListAdapter((BaseBillingActivity) getActivity(), ringList, "likedPage", permissionLauncher, ringLauncher, callbacks);
        recyclerView.setAdapter(adapter);

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter shows this view while the list is empty. Its title, image and button are
        // kept in fields so that the theme methods can style them.
        View inflate = getLayoutInflater().inflate(R.layout.empty_list_view, null);
        adapter.setEmptyView(inflate);

        titleText = inflate.findViewById(R.id.txtEmptyTitle);
        imageView = inflate.findViewById(R.id.imgEmpty);
        actionButton = inflate.findViewById(R.id.btnEmpty);

        actionButton.setOnClickListener(MainRingtonesClickListener.INSTANCE);
        refreshLayout.setOnRefreshListener(new RefreshAndActionHandler(this, 0));

        // This is paired with the unregister call on the same object in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Uses the fields set in initViews, so it must only be called after initViews. Both theme
     * variants apply the same colors and image.
     */
    @Override
    public final void applyDefaultTheme() {
        actionButton.setTextColor(Color.parseColor("#ffffff"));
        imageView.setImageResource(R.mipmap.search2);
        titleText.setTextColor(Color.parseColor("#9F9F9F"));
    }

    @Override
    public final void applyAltTheme() {
        actionButton.setTextColor(Color.parseColor("#ffffff"));
        imageView.setImageResource(R.mipmap.search2);
        titleText.setTextColor(Color.parseColor("#9F9F9F"));
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Activity Result API requires launchers to be registered before the fragment is
        // started, which is why this is done in onCreate rather than in initViews.
        pickerLauncher = registerForActivityResult(
                new WriteSettingsPermissionContract(),
                new ActionResultCallback(this)
        );

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new EventAdapter(this)
        );

        ringLauncher = registerForActivityResult(
                new ContactRingtonePickContract(),
                result -> {
                }
        );
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            // Any exception here is printed and swallowed, so teardown continues even if the
            // play-state update fails.
            PlayerCommands.updatePlayState(getActivity(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding triggers the update; showing the fragment again does nothing.
        if (hidden) {
            try {
                PlayerCommands.updatePlayState(getActivity(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs on the main thread, so the adapter is touched only from the UI thread. Any exception
     * during the redraw is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CategoryUnlockEvent event)
    {
              try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdateListener(RingUpdateEvent event) {
        if (adapter != null) {

            // Refill in place: the cleared list is the same object the adapter holds. For example,
            // three favorites minus one unliked gives two rows after the reload.
            ringList.clear();
            ringList.addAll(RingRepository.loadFavRings());
            adapter.notifyDataSetChanged();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdatePlayProgressListener(RingUpdatePlayProgressEvent event) {
        // Forwards the event unchanged, so the adapter alone decides which row's progress to
        // update.
        if (adapter != null)
            adapter.onRingUpdate(event);
    }

}
