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

    boolean isSplashShown();

    boolean isPrivacyAccepted();

    ActivityHooks getActivityHooks();
}
