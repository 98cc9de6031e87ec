/*
 * Handles two click actions chosen by kind, casting the target to the type that kind expects. Kind
 * 0 fills the alarm edit dialog's search input with a fixed string resource. Any other kind opens
 * the terms URL through the subscribe fragment.
 */
package app.listeners3;

import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;

import app.databinding.EditorBinding;

import app.dialog.note.AlarmEditDialog;

import app.subscribe.fragment.SubscribeVipAltFragment;

public final class UrlOrPageClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public UrlOrPageClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AlarmEditDialog dialog = (AlarmEditDialog) target;
                EditorBinding editorBinding = dialog.binding;
                // The text comes from the application instance's resources rather than the
                // dialog's own context.
                editorBinding.searchInput.setText(App.helper.getInstance().getResources().getString(R.string.text_0240));
                return;
            default:
                SubscribeVipAltFragment fragment = (SubscribeVipAltFragment) target;
                fragment.openUrl("https://support.example/terms");
                return;
        }
    }
}
