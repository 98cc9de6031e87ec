/*
 * Shows short toasts: a plain text one on the application context, or a custom layout with a
 * success or failure icon.
 */
package app.misc.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;

public final class ToastHelper {

    /**
     * These hold the most recent custom toast and its text view; each showCustomToast call
     * replaces them.
     */
    public static Toast toast;
    public static TextView messageView;

    /**
     * Uses the app context from App.helper, so callers need no context of their own.
     */
    public static void showToast(String str) {
        Toast.makeText(App.helper.getAppContext(), str, Toast.LENGTH_SHORT).show();
    }

    public static void showCustomToast(Context context, String message, boolean isSuccess) {
        View toastView = View.inflate(context, R.layout.custom_toast, null);
        messageView = toastView.findViewById(R.id.toast_text);
        ImageView iconView = toastView.findViewById(R.id.toast_icon);
        if (isSuccess) {
            iconView.setImageResource(R.drawable.check_success);
        } else {
            iconView.setImageResource(R.drawable.ic_failed);
        }
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        messageView.setText(message);
        toast.show();
    }
}
