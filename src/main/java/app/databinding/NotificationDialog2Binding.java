package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mx.evnelia.pro.R;

/**
 * The notification prompt with a yearly offer (PostNotificationRequest2Dialog and
 * PermissionRequest2Dialog): the content is hidden while the system prompt is up.
 */
public final class NotificationDialog2Binding implements ViewBinding {
    @NonNull
    public final View rootLayout;
    @NonNull
    public final View premiumBadge;
    @NonNull
    public final TextView yearPriceText;
    @NonNull
    public final View settingsButton;
    @NonNull
    public final View cancelButton;
    @NonNull
    public final View confirmButton;

    public NotificationDialog2Binding(@NonNull View rootLayout, @NonNull View premiumBadge,
            @NonNull TextView yearPriceText, @NonNull View settingsButton,
            @NonNull View cancelButton, @NonNull View confirmButton) {
        this.rootLayout = rootLayout;
        this.premiumBadge = premiumBadge;
        this.yearPriceText = yearPriceText;
        this.settingsButton = settingsButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static NotificationDialog2Binding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.notification_dialog2, null, false);
        return new NotificationDialog2Binding(root, root.findViewById(R.id.premium_badge),
                root.findViewById(R.id.year_price_text), root.findViewById(R.id.settings_button),
                root.findViewById(R.id.cancelButton), root.findViewById(R.id.confirmButton));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
