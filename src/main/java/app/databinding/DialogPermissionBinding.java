package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mx.evnelia.pro.R;

/**
 * The notification-listener prompt (PermissionRequest15Dialog): a first state with confirm and
 * later, then an enabled state that points at the settings.
 */
public final class DialogPermissionBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final View popupStateView;
    @NonNull
    public final View enabledStateView;
    @NonNull
    public final View hintView;
    @NonNull
    public final ImageView stateImage;
    @NonNull
    public final View confirmButton;
    @NonNull
    public final View laterButton;
    @NonNull
    public final View openSettingsButton;
    @NonNull
    public final View dismissButton;

    public DialogPermissionBinding(@NonNull View root, @NonNull View popupStateView,
            @NonNull View enabledStateView, @NonNull View hintView, @NonNull ImageView stateImage,
            @NonNull View confirmButton, @NonNull View laterButton,
            @NonNull View openSettingsButton, @NonNull View dismissButton) {
        this.root = root;
        this.popupStateView = popupStateView;
        this.enabledStateView = enabledStateView;
        this.hintView = hintView;
        this.stateImage = stateImage;
        this.confirmButton = confirmButton;
        this.laterButton = laterButton;
        this.openSettingsButton = openSettingsButton;
        this.dismissButton = dismissButton;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_permission, null, false);
        return new DialogPermissionBinding(root, root.findViewById(R.id.popup_state),
                root.findViewById(R.id.enabled_state), root.findViewById(R.id.permission_hint),
                root.findViewById(R.id.state_image), root.findViewById(R.id.confirmButton),
                root.findViewById(R.id.later_button), root.findViewById(R.id.open_settings_button),
                root.findViewById(R.id.btnClose));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
