/*
 * Shows a dialog with up to three rings in a RecyclerView and keeps their rows current from
 * EventBus events. The constructor sets up the window and views, registers the dialog with
 * EventBus and fills RingAdapter, and dismiss() unregisters it, so each constructed dialog should
 * end through dismiss(). Ring updates replace a matching row, and play-progress events go to the
 * adapter. The close button and the back key both run onDismissAction after dismissing.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.config.PressScaleListener;
import app.data.RingRepository;
import org.greenrobot.eventbus.EventBus;

import com.renlarix.sdk.core.R;
import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RingSelectDialog extends Dialog {

    public RingAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Last ring list received from a play-progress event; it stays null until the first such
     * event.
     */
    public List<Ring> rings;
    public View closeButton, bottomView, heightView;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Ring> ringPickerLauncher;
    public Action0[] actions;
    public Action0 onDismissAction;

    public RingSelectDialog(Activity context,
                            ActivityResultLauncher<String[]> permissionLauncher,
                            ActivityResultLauncher<Ring> ringPickerLauncher,
                            Action0[] actions,
                            Action0 onDismissAction) {
        super(context, R.style.style_01bb);
        this.permissionLauncher = permissionLauncher;
        this.ringPickerLauncher = ringPickerLauncher;
        this.actions = actions;
        this.onDismissAction = onDismissAction;
        // Registration happens at construction, not in show(), so the subscribers can get events
        // before the dialog appears.
        EventBus.getDefault().register(this);
        getWindow().getDecorView().setBackground(null);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        View contentView = View.inflate(context, R.layout.ring_select_dialog, null);
        setContentView(contentView);

        closeButton = findViewById(R.id.closeBtn);
        closeButton.setOnTouchListener(new PressScaleListener());
        closeButton.setOnClickListener(new DismissAndCallbackClickListener(this));

        recyclerView = findViewById(R.id.recyclerView);
        bottomView = findViewById(R.id.bottomView);
        heightView = findViewById(R.id.heightView);
        heightView.getViewTreeObserver().addOnGlobalLayoutListener(new RingDialogHeightListener(this, context));

        List<Ring> rs = new ArrayList<>();

        // Each of the three slots tries a fixed ring id (35, 1501, 1288). When that lookup returns
        // null, it falls back to RingRepository.pickRandomRing with those same ids.
        Ring firstRing = RingRepository.findRingById(35);
        if (firstRing == null) {
            firstRing = RingRepository.pickRandomRing(35L, 1501L, 1288L);
        } else {
            firstRing = RingRepository.findRingById(35);
        }
        Ring secondRing = RingRepository.findRingById(1501);
        if (secondRing == null) {
            secondRing = RingRepository.pickRandomRing(35L, 1501L, 1288L);
        } else {
            secondRing = RingRepository.findRingById(1501);
        }
        Ring thirdRing = RingRepository.findRingById(1288);
        if (thirdRing == null) {
            thirdRing = RingRepository.pickRandomRing(35L, 1501L, 1288L);
        } else {
            thirdRing = RingRepository.findRingById(1288);
        }

        // Null results are skipped, so the adapter may get fewer than three rows. Example: if 1501
        // is missing and the random pick also returns null, the list holds ring 35 and ring 1288.
        if (firstRing != null) {
            rs.add(firstRing);
        }
        if (secondRing != null) {
            rs.add(secondRing);
        }
        if (thirdRing != null) {
            rs.add(thirdRing);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The requireNonNull below throws if the RecyclerView has no item animator. Turning off
        // change animations stops notifyItemChanged from cross-fading a row on each update.
        adapter = new RingAdapter(context, rs, permissionLauncher, ringPickerLauncher, actions);
        ((DefaultItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator()))
            .setSupportsChangeAnimations(false);

        recyclerView.setAdapter(adapter);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Dialog.onBackPressed cancels the dialog when it is cancelable, which goes through
        // dismiss(); onDismissAction then runs here, as it does for the close button.
        super.onBackPressed();
        if (onDismissAction != null) {
            onDismissAction.call();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdateListener(RingUpdateEvent event) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                Ring ring = adapter.getData().get(i);
                if (ring.getRingId() != null && ring.getRingId().equals(event.getRing().getRingId())) {
                    adapter.getData().set(i, event.getRing());
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }


    @Override
    public void show() {
        super.show();
        // Logs S_RACALL_RINGTONE every time the dialog is shown, not once per instance.
        EventTracker.logEvent("S_RACALL_RINGTONE");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdatePlayProgressListener(RingUpdatePlayProgressEvent event) {
        event.isPlaying();
        event.getRing();
        // Keeps the event's ring list and then hands the whole event to
        // RingAdapter.updatePlayProgress; the null check covers events that arrive before the
        // constructor sets adapter.
        this.rings = event.getRings();
        event.getPlayPosition();
        if (adapter != null) {
            adapter.updatePlayProgress(event);
        }
    }
}
