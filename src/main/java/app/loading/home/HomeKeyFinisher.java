/*
 * Closes the given loading activity when the home-key detector reports a Home or Recent Apps
 * press. A screen lock leaves the activity open.
 */
package app.loading.home;

import com.mx.evnelia.pro.ringtone.open_loading.OpenLoadingActivity;

import com.mx.evnelia.pro.statistics.utils.HomeKeyDetect;

/**
 * 功能：Home键监听器
 * 作用：监听Home键和最近应用按钮，用户按下时关闭Loading页面
 * 职责：
 *  - 监听Home键按下事件
 *  - 监听最近应用按钮事件
 *  - 触发Activity的finish()方法
 */
public final class HomeKeyFinisher implements HomeKeyDetect.OnHomeKeyListener {
    public final OpenLoadingActivity activity;

    /**
     * 构造函数
     * @param activity 要关闭的Activity实例
     */
    public HomeKeyFinisher(OpenLoadingActivity activity) {
        this.activity = activity;
    }

    /**
     * Home键按下回调
     * 触发时：
     *  - 用户按下Home键
     */
    @Override
    public void onHome() {
        // Any exception from finish() is printed and swallowed, so it never propagates out of the
        // detector's callback.
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 锁屏回调
     * 触发时：
     *  - 屏幕锁定时
     */
    @Override
    public void onLock() {
        // 锁屏时不关闭
    }

    /**
     * 最近应用按钮回调
     * 触发时：
     *  - 用户按下最近应用按钮
     */
    @Override
    public void onRecentApps() {
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
