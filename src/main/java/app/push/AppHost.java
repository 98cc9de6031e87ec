/*
 * Callback interface through which the push code reaches the hosting app for its Application,
 * topic, dialog checks and event tracking.
 */
package app.push;

import android.app.Application;
import android.content.Context;

public interface AppHost {
    void onShowStart();

    boolean isDialogShowing();

    void isDebug();

    Application getApp();

    String getToken();

    boolean canShowDialog(Context context);

    void trackEvent(String category, String action, String label);

    void trackPageEvent(String category, String action, String label);
}
