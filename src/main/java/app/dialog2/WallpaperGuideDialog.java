/*
 * Shows a centred wallpaper guide dialog with a preview image sized to the screen width, an apply
 * button and a close button. The constructor wires a click listener to each control and registers
 * WallpaperHeightListener. That listener sizes topView after the first layout pass and reads the
 * public view fields set here, so those fields must be assigned before layout runs. A back press
 * runs the optional action after the base handling, and showing the dialog logs a display event.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.github.dranorix.utils.ScreenUtils;
import com.renlarix.sdk.core.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PressScaleListener;

import app.analytics.EventTracker;

public final class WallpaperGuideDialog extends Dialog {

    public View applyBtn;
    public View closeBtn;
    public View topView;
    public View heightView;
    public View previewView;
    /**
     * Optional callback run after a back press; it may be null.
     */
    public Action0 action;

    public WallpaperGuideDialog(Activity activity, Action0 action) {
        super(activity, R.style.style_01bb);
        this.action = action;
        getWindow().getDecorView().setBackground(null);
        // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        View view = View.inflate(activity, R.layout.wallpaper_guide_dialog, null);

        setContentView(view);

        topView = findViewById(R.id.v_top);
        heightView = findViewById(R.id.v_height);
        closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnTouchListener(new PressScaleListener());
        closeBtn.setOnClickListener(new DismissAndCallbackClickListenerAlt(this));

        heightView.getViewTreeObserver().addOnGlobalLayoutListener(new WallpaperHeightListener(this, activity));

        //预览图
        previewView = findViewById(R.id.iv_preview);
        // Same 276:164 preview ratio as the ring dialog: the screen width minus 92dp, times 164,
        // divided by 276 with integer division.
        int picWidth = activity.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(activity, 92f);
        int picHeight = picWidth * 164 / 276;
        //对高度进行一下配置
        ViewGroup.LayoutParams params = previewView.getLayoutParams();
        params.height = picHeight;
        previewView.setLayoutParams(params);


        applyBtn = findViewById(R.id.btn_apply);
        applyBtn.setOnTouchListener(new PressScaleListener());
        applyBtn.setOnClickListener(new WallpaperPageClickListenerTwo(this));

        previewView.setOnTouchListener(new PressScaleListener());
        previewView.setOnClickListener(new WallpaperStatsClickListener(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (action != null) {
            action.call();
        }
    }

    @Override
    public void show() {
        super.show();
        //前端上报,弹窗的展示
        EventTracker.logEvent("S_RACALL_WALLPAPER");
    }
}
