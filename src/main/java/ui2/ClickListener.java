package ui2;

import android.content.Context;
import android.content.Intent;

import androidx.core.view.ContextTaskRunnable;

import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView.ScreenCallContentActivity;
import com.mx.evnelia.pro.ringtone.views.WarningDialog;

import app.analytics.EventTracker;
import app.dialog.note.AlarmClockAdapter;
import com.mx.evnelia.pro.statistics.utils.L;
import screencall.wallpaper.WallpaperGridAdapter;

/**
 * 统一的点击事件监听器，kind 用于区分不同的点击逻辑。
 */
public final class ClickListener implements android.view.View.OnClickListener {

    /**
     * 点击源：
     * <p>
     * - kind 为 0 时为 WallpaperGridAdapter；
     * - kind 为 1 时为 WarningDialog；
     * - 其他情况为 AlarmClockAdapter。
     */
    public final Object target;

    /**
     * 附带参数：
     * <p>
     * - kind 为 0 时为被点击的 WallPaper；
     * - kind 为 1 时为 Context；
     * - 其他情况为 AlarmClock 实例。
     */
    public final Object payload;

    /**
     * 区分具体使用的点击逻辑：
     * <p>
     * - 0 -> 打开来电秀详情页面；
     * - 1 -> 重置背景并关闭对话框；
     * - 其他 -> 闹钟回调。
     */
    public final int kind;

    /**
     * Target and payload must have the types kind expects. onClick casts them unchecked and throws
     * ClassCastException on a mismatch.
     */
    public ClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0: {
                WallpaperGridAdapter self = (WallpaperGridAdapter) this.target;
                WallPaper entity = (WallPaper) this.payload;

                // 壁纸点击统计
                EventTracker.logEventWithPair(
                        "screen_call",
                        "click",
                        entity.getName()
                );

                // 构造打开详情页面的 Intent
                self.launchIntent = new Intent(
                        self.getContext(),
                        ScreenCallContentActivity.class
                );
                // Both extras go on the intent stored in the adapter's launchIntent field, which is then
                // used to start the activity.
                self.launchIntent.putExtra("videoUrl", entity.getConImage());
                self.launchIntent.putExtra("wallpaper", entity);
                self.getContext().startActivity(self.launchIntent);
                return;
            }
            case 1: {
                WarningDialog self = (WarningDialog) this.target;
                Context context = (Context) this.payload;

                // 在新线程中执行
                new Thread(new ContextTaskRunnable(context, 3)).start();

                // The dialog closes right after the thread starts and does not wait for it to
                // finish.
                self.dismiss();

                L.log("ResetBackground");
                return;
            }
            default: {
                // Any kind other than 0 or 1, including negative values, takes this branch.
                AlarmClockAdapter self = (AlarmClockAdapter) this.target;
                AlarmClock item = (AlarmClock) this.payload;

                // 调用外部传入的回调
                self.getOnToggle().invoke(item);
                return;
            }
        }
    }
}
