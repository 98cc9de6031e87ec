/*
 * Framework DialogFragment whose title, message, button texts and listeners come from public
 * fields. onCreateView reads those fields once, so they must be set before the view is created. An
 * empty title or message hides that view, and an empty confirm text hides the confirm button.
 * Cancel always shows, defaulting to "Cancel". Each button calls its listener, if set, and then
 * dismisses the dialog.
 */
package com.mx.evnelia.pro.ui.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.mx.evnelia.pro.R;

public class PermissionDialog extends DialogFragment {
    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;
    public TextView cancelButton;

    public String title;
    public String message;
    public String confirmText;
    public String cancelText;

    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested in onCreateView, before the dialog's content is set, so the dialog has no
        // title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = R.layout.dialog_permission_layout;
        // Inflated with a null parent, so no container layout params are applied to the root.
        View view = inflater.inflate(layoutId, null);
        CardView cardView = view.findViewById(R.id.cardView);

        titleView = view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        messageView = view.findViewById(R.id.message);
        // Lets a long message scroll inside its TextView.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        confirmButton = view.findViewById(R.id.confirmButton);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        } else {
            // The "OK" text is set but the button stays hidden, so it is never seen.
            confirmButton.setText("OK");
            confirmButton.setVisibility(View.GONE);
        }
        // The listener runs before dismiss, so it still sees the dialog attached.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(v);
            PermissionDialog.this.dismiss();
        });

        cancelButton = view.findViewById(R.id.cancelButton);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        } else {
            cancelButton.setText("Cancel");
        }

        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(v);
            PermissionDialog.this.dismiss();
        });
        return view;
    }

    @Override
    public final void onResume() {
        // Replaces the dialog window's background with transparent on each resume, before
        // super.onResume; getDialog() must be non-null here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }
}
