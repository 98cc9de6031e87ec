/*
 * Builds a cancelable dialog from the dialog_warning layout and exposes its two buttons as public
 * fields. Each button gets a click listener that is given this dialog, so the listeners can act on
 * it.
 */
package com.mx.evnelia.pro.ringtone.views;

import app.model.ClickHandler;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.mx.evnelia.pro.R;

import ui2.ClickListener;

public class WarningDialog extends Dialog {

    public static final int DEFAULT_STYLE = 0;

    public Button actionButton, dismissButton;

    /**
     * Passes style 0, which makes the dialog use the context's default dialog theme.
     */
    public WarningDialog(@NonNull Context context) {
        this(context, DEFAULT_STYLE);
    }

    public WarningDialog(@NonNull Context context, final int style) {
        super(context, style);
        View view = View.inflate(context, R.layout.dialog_warning, null);
        setContentView(view);
        dismissButton = (Button) view.findViewById(R.id.btn_dialog_warning_dismiss);
        actionButton = (Button) view.findViewById(R.id.btn_dialog_warning_action);
        dismissButton.setOnClickListener(new ClickHandler(this, 2));
        actionButton.setOnClickListener(new ClickListener(this, context, 1));
        this.setCancelable(true);
    }

    @Override
    public final void cancel() {
        super.cancel();
    }
}
