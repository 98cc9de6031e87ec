/*
 * A bare Dialog subclass that only passes the context to the platform constructor.
 */
package com.mx.evnelia.pro.ringtone.views;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class CheckNetworkDialog extends Dialog {

    public CheckNetworkDialog(@NonNull Context context) {
        super(context);
    }
}
