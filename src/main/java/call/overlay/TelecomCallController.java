/*
 * Ends or accepts the current call through the system TelecomManager, taken from the application
 * context. Each action runs only when the answer-phone-calls permission check passes and the
 * service exists; otherwise it silently does nothing.
 */
package call.overlay;

import android.os.Build;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

import com.mx.evnelia.pro.App;

public final class TelecomCallController implements CallController {
    public final void endCall() {
        TelecomHelper.getInstance();
        App.AppHelper helper = App.helper;
        // Calls are not ended programmatically on vivo devices
        boolean isVivo = Build.PRODUCT.toLowerCase().contains("vivo") || Build.BRAND.toLowerCase().equals("vivo");
        if (!isVivo) {
            TelecomManager systemService = (TelecomManager) helper.getAppContext().getSystemService("telecom");
            int permissionCheck = ContextCompat.checkSelfPermission(helper.getAppContext(), "android.permission.ANSWER_PHONE_CALLS");
            if (permissionCheck == 0 && systemService != null) {
                systemService.endCall();
            }
        }

    }
    public final void acceptCall() {
        TelecomHelper.getInstance();
        App.AppHelper helper = App.helper;
        // Accepting has no device check, unlike endCall.
        TelecomManager systemService = (TelecomManager) helper.getAppContext().getSystemService("telecom");
        int permissionCheck = ContextCompat.checkSelfPermission(helper.getAppContext(), "android.permission.ANSWER_PHONE_CALLS");
        if (permissionCheck == 0 && systemService != null) {
            systemService.acceptRingingCall();
        }

    }
}
