/*
 * Declares the callbacks a host application supplies to this code: app identity such as version,
 * channel and main activity class, launch, exit and SDK setup steps, event logging, dialogs and
 * permission prompts, the festival page's plan purchase and sharing, and boolean queries on the
 * account type. AppBridge.getHooks returns the implementation that AppContext.getActivityHooks
 * supplies.
 */
package app.host;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.github.dranorix.activity.FestivalPaymentListener;
import com.github.dranorix.activity.FestivalShareListener;
import com.github.dranorix.utils.action.MiddleAction0;
import com.github.dranorix.utils.action.MiddleAction1;

public interface ActivityHooks {
    String getVersionName();

    Class<?> getMainActivityClass();

    void onAppLaunch();

    void onAppExit();

    String getChannelName();

    void initSdk();

    // called, in this order, before the festival notice's channel is made
    void prepareHooks();

    void loadConfig();

    void warmUp();

    /**
     * Logs an event name alone; the overloads below add two or four key and value pairs, passed as
     * alternating arguments so each key sits right before its value.
     */
    void saveLog(String event);

    void saveLog(String event, String key, String value, String key2,
                        String value2);

    void saveLog(String event, String key, String value, String key2,
                        String value2, String key3, String value3,
                        String key4, String value4);

    void getAppIcon();

    void openLoginPage();

    void showPrivacyDialog(Activity activity);

    void showAgreementDialog(String privacyTitle,
                                    String privacyContent, Context context,
                                    MiddleAction0 confirmCallback,
                                    MiddleAction0 cancelCallback);
    
    void showConfirmDialog(Activity activity, String title,
                               String message, String buttonText,
                               MiddleAction0 confirmCallback,
                               MiddleAction0 cancelCallback);

    /**
     * The third argument's type selects the overload: a MiddleAction1<String> here, which must not
     * be null, or a FestivalPaymentListener in the festival version, whose remaining arguments
     * also come in a different order.
     */
    void requestPermission(Activity activity, String permission,
                                    @NonNull MiddleAction1<String> callback, String title,
                                    String message, MiddleAction0 confirmCallback,
                                    MiddleAction0 cancelCallback);

    /** The festival page's plan purchase; the listener hears how it ended. */
    void payOrder(Activity activity, String productId, FestivalPaymentListener listener, String tag,
                  MiddleAction0 confirmCallback, String page, MiddleAction0 cancelCallback);

    /** The festival page asks ahead for a plan that it may buy. */
    void requestPermission(Activity activity, String productId, FestivalPaymentListener listener, String tag,
                           String page, MiddleAction0 confirmCallback, MiddleAction0 cancelCallback);

    /** Shares the festival's link; shared says whether the user counts as having shared before. */
    void shareDialog(Activity activity, String tag, String link, String text, boolean shared, String page,
                     FestivalShareListener listener);

    /**
     * Each account query answers on its own; the interface states no link between them, such as
     * pro implying month or year.
     */
    boolean isGoogleUser();

    boolean isFacebookUser();

    boolean isProUser();

    boolean isMonthUser();

    boolean isYearUser();
}
