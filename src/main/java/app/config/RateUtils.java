package app.config;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.mx.evnelia.pro.App;

/**
 * Opens the app's store listing, falling back to the web page when the
 * Play Store app cannot handle the intent.
 */
public final class RateUtils {

    /**
     * Set once the store listing or the review flow has been shown for the current request;
     * RateV2Dialog clears it before each new request.
     */
    public static volatile boolean rateShown = false;

    public static void openStoreListing() {
        Intent intent = new Intent();
        try {
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + App.helper.getAppContext().getPackageName()));
            // Restricting the intent to the Play Store package makes startActivity throw
            // ActivityNotFoundException when that app is absent. That exception switches to the
            // web URL below.
            intent.setPackage("com.android.vending");
            // This flag is required because the activity is started from the application context,
            // not from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.helper.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent();
            webIntent.setAction("android.intent.action.VIEW");
            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + App.helper.getAppContext().getPackageName()));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This call is not caught. If nothing can open the web URL, the exception reaches the
            // caller.
            App.helper.getAppContext().startActivity(webIntent);
        }
    }

}
