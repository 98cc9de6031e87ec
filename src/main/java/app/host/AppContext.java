package app.host;

import android.app.Application;

import com.github.dranorix.route.beans.BrowserConfig;

import java.util.List;

/**
 * Host application services that AppBridge delegates to. isDebug and getProductId return nothing.
 */
public interface AppContext {
    Application getApplication();

    void isDebug();

    void clearCache();

    BrowserConfig getBrowserConfig();

    void getProductId();

    List<String> getLanguages();

    // the member state: a member gets no festival offers
    boolean isVip();

    // whether the host logs the web page's pay-ok event itself
    boolean isPayEnabled();

    // whether a festival page may open over the host now
    boolean canShowDialog();

    void refresh();

    boolean isPrivacyAccepted();

    ActivityHooks getActivityHooks();
}
