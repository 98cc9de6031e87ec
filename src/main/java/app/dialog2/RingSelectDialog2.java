/*
 * Shows a centred dialog listing up to three preset rings, a preview image and an apply button,
 * and keeps the list current through event-bus messages. The constructor registers the dialog with
 * the default EventBus and builds the views and a RingAdapter; dismiss unregisters it, so events
 * arrive only between those two calls. Ring update events replace the matching list entry, while
 * play progress events go to the adapter, which redraws the affected rows. Listener classes in the
 * package read its public view fields and dismissAction.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dranorix.utils.ScreenUtils;
import com.renlarix.sdk.core.R;
import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.config.PressScaleListener;

import app.data.RingRepository;

import app.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RingSelectDialog2 extends Dialog {

    public View applyBtn;
    public View closeBtn;
    public RecyclerView recyclerView;
    public RingAdapter adapter;
    public View topView;
    public View heightView;
    public View previewView;
    public List<Ring> rings;

    /**
     * Passed by reference to the adapter, and from there to each row's set click, which hands them
     * to the permission dialog.
     */
    public Action0[] actions;

    /**
     * Optional callback run after a back press or a tap on the close button; it may be null.
     */
    public Action0 dismissAction;

    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Ring> setRingLauncher;


    @Override
    public void dismiss() {
        // The dialog is dismissed first and then stops receiving events; a dialog that is never
        // dismissed stays registered.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The base dialog's back handling runs first, then the optional dismissAction.
        super.onBackPressed();
        if (dismissAction != null) {
            dismissAction.call();
        }
    }

    public RingSelectDialog2(Activity context, ActivityResultLauncher<String[]> permissionLauncher,
                             ActivityResultLauncher<Ring> setRingLauncher, Action0[] actions, Action0 dismissAction) {
        super(context, R.style.style_01bb);
        this.permissionLauncher = permissionLauncher;
        this.setRingLauncher = setRingLauncher;
        this.actions = actions;
        this.dismissAction = dismissAction;
        EventBus.getDefault().register(this);
        getWindow().getDecorView().setBackground(null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
        // width and fits its content.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        View view = View.inflate(context, R.layout.ring_select_dialog2, null);
        setContentView(view);

        closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnTouchListener(new PressScaleListener());
        closeBtn.setOnClickListener(new DialogCloseClickListener(this));

        recyclerView = findViewById(R.id.recycler_view);

        topView = findViewById(R.id.v_top);
        heightView = findViewById(R.id.v_height);
        heightView.getViewTreeObserver().addOnGlobalLayoutListener(new DialogHeightListener(this, context));

        List<Ring> initRings = new ArrayList<>();

        // Each of the three fixed ring ids is looked up in turn. A missing one is replaced by the
        // result of pickRandomRing over the same three ids, and any ring still null is left out,
        // so the list holds zero to three entries.
        Ring ring1 = RingRepository.findRingById(1804);
        if (ring1 == null) {
            ring1 = RingRepository.pickRandomRing(1804L, 2383L, 2417L);
        } else ring1 = RingRepository.findRingById(1804);
        Ring ring2 = RingRepository.findRingById(2383);
        if (ring2 == null) {
            ring2 = RingRepository.pickRandomRing(1804L, 2383L, 2417L);
        } else ring2 = RingRepository.findRingById(2383);
        Ring ring3 = RingRepository.findRingById(2417);
        if (ring3 == null) {
            ring3 = RingRepository.pickRandomRing(1804L, 2383L, 2417L);
        } else ring3 = RingRepository.findRingById(2417);

        if (ring1 != null) initRings.add(ring1);
        if (ring2 != null) initRings.add(ring2);
        if (ring3 != null) initRings.add(ring3);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new RingAdapter(context, initRings, permissionLauncher, setRingLauncher, actions);
        // Change animations are turned off so that the frequent notifyItemChanged calls from
        // progress events redraw rows without a crossfade. This line throws if the animator is
        // null or is not a DefaultItemAnimator.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        Objects.requireNonNull(animator);
        ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);


        topView = findViewById(R.id.v_top);
        heightView = findViewById(R.id.v_height);
        closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnTouchListener(new PressScaleListener());
        // A new click listener replaces the one set above, so the close button runs
        // DialogDismissListener: dismiss, then the optional callback.
        closeBtn.setOnClickListener(new DialogDismissListener(this));

        //预览图
        previewView = findViewById(R.id.iv_preview);
        // The preview keeps a 276:164 ratio inside the screen width minus 92dp. Example: a screen
        // 1080px wide at density 3 gives 1080 - 276 = 804px wide and 804 * 164 / 276 = 477px high
        // after integer division. Multiplying first stops the fraction from being cut off early.
        int picWidth = context.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(context, 92f);
        int picHeight = picWidth * 164 / 276;
        //对高度进行一下配置
        ViewGroup.LayoutParams params = previewView.getLayoutParams();
        params.height = picHeight;
        previewView.setLayoutParams(params);


        applyBtn = findViewById(R.id.btn_apply);
        applyBtn.setOnTouchListener(new PressScaleListener());
        applyBtn.setOnClickListener(new WallpaperPageClickListener(this));

        previewView.setOnTouchListener(new PressScaleListener());
        previewView.setOnClickListener(new WallpaperPageClickListenerAlt(this));
        heightView.getViewTreeObserver().addOnGlobalLayoutListener(new RingHeightListener(this, context));
    }


    @Override
    public void show() {
        // The display event is logged only after the base show call returns.
        super.show();
        //前端上报,弹窗的展示
        EventTracker.logEvent("S_RACALL_RINGTONE_WALLPAPER");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdateListener(RingUpdateEvent ev) {
        // Returns early when the adapter has not been created yet.
        if (adapter == null) {
            return;
        }
        // Only the first entry whose non-null id equals the event ring's id is replaced and
        // redrawn; with no match the list is unchanged.
        for (int i = 0; i < adapter.getData().size(); i++) {
            Ring ring = adapter.getData().get(i);
            if (ring.getRingId() != null && ring.getRingId().equals(ev.getRing().getRingId())) {
                adapter.getData().set(i, ev.getRing());
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdatePlayProgressListener(RingUpdatePlayProgressEvent ev) {
        // The event's ring list is kept in rings, and all redrawing is left to the adapter.
        boolean isPlaying = ev.isPlaying();
        Ring ring = ev.getRing();
        this.rings = ev.getRings();
        long playPosition = ev.getPlayPosition();
        if (adapter != null) {
            adapter.updatePlayProgress(ev);
        }
    }

}
