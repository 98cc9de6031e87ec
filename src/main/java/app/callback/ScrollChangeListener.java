/*
 * Single-method callback that carries no scroll values, only the notification.
 */
package app.callback;

public interface ScrollChangeListener {
    /**
     * 滑动距离有改变
     */
    void onScrollChanged();
}
