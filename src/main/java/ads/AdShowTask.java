package ads;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mx.evnelia.pro.adplatform.rewarded.RewardedInmobi;

import app.databinding.EditorBinding;
import app.dialog.note.AlarmEditDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * The kind value selects the action: 0 RewardedInmobi, 2 AlarmEditDialog; target must match the
 * cast for its kind. Kind 1 (the other ad layer's FullIronSource, statistics.platform) and the
 * bidding SDK's lambda merged here are left out with that layer and SDK (README).
 */
public final class AdShowTask implements Runnable {

    public final int kind;
    public final Object target;

    public AdShowTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RewardedInmobi.prepareAd((RewardedInmobi) target);
                return;
            case 2: {
                AlarmEditDialog dialog = (AlarmEditDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Nothing happens once the dialog's activity is destroyed.
                if (!dialog.getActivity().isDestroyed()) {
                    EditorBinding binding = dialog.binding;
                    if (binding == null) {
                        // Showing the dialog input before binding is set raises an error.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View input = binding.searchInput;
                    if (input != null) {
                        try {
                            // Focus is requested first, since showSoftInput targets the focused
                            // view.
                            input.setFocusable(true);
                            input.setFocusableInTouchMode(true);
                            input.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
                            Intrinsics.checkNotNull(inputManager);
                            inputManager.showSoftInput(input, 0);
                        } catch (Exception ignored) {
                            // showing the keyboard is best effort
                        }
                    }
                }
                return;
            }
        }
    }
}
