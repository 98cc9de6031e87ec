/*
 * Shows a non-cancelable upgrade prompt whose text and mode come from static fields that
 * parseUpgradeInfo fills from a single semicolon-separated string. Because onCreateView reads
 * those fields, the string has to be parsed before the dialog's view is created for its message
 * and mode to take effect. show also records the time of display under UPGRADE_LAST_SHOW in
 * PrefsManager. Mode "3" hides the cancel button.
 */
package com.mx.evnelia.pro.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;

import app.config.PrefsManager;

public class UpgradeDialog extends DialogFragment {
    /**
     * Static state shared by every instance; until parsed, showMode is "1", downloadUrl is null
     * and the ints are 0.
     */
    public static String message;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;
    public static int targetVersionCode;
    public static String showMode = "1";
    public static String downloadUrl = null;
    public static int upgradeSwitch;

    /**
     * Parses "versionCode;mode;message;url;switch". For example, "12;3;Update now;x;1" gives
     * targetVersionCode 12, showMode "3" and upgradeSwitch 1. Null or empty input changes nothing.
     * Errors are only logged, and fields assigned before the failing one keep their new values.
     */
    public static void parseUpgradeInfo(String str) {
        try {
            if (str != null && !str.equals("")) {
                String[] split = str.split(";");
                // Fewer than three parts leaves every field as it was; for example "12;3" changes
                // nothing.
                if (split != null && split.length >= 3) {
                    // A non-numeric first part throws here, before any field is assigned.
                    targetVersionCode = Integer.parseInt(split[0]);
                    showMode = split[1];
                    message = split[2];
                    // A missing fourth or fifth part resets downloadUrl to null and upgradeSwitch
                    // to 0 instead of keeping the earlier values.
                    downloadUrl = split.length > 3 ? split[3] : null;
                    // For "12;3;Hi;u;x" the first four fields are set, then parsing "x" throws.
                    upgradeSwitch = split.length > 4 ? Integer.parseInt(split[4]) : 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Activity activity) {
        try {
            UpgradeDialog upgradeDialog = new UpgradeDialog();
            App.AppHelper appHelper = App.helper;
            appHelper.getAppContext().getResources().getString(R.string.are_you_sure_to_exit);
            appHelper.getAppContext().getResources().getString(R.string.japanese_text_exit_2);
            upgradeDialog.setCancelable(false);
            upgradeDialog.show(activity.getFragmentManager(), "UpgradeDialog");
            // Stored as epoch milliseconds, and only if show returned without throwing.
            PrefsManager.getInstance().putLong("UPGRADE_LAST_SHOW", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override // android.app.DialogFragment
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // 1 is Window.FEATURE_NO_TITLE, requested before DialogFragment sets the content.
        getDialog().requestWindowFeature(1);
        View inflate = layoutInflater.inflate(R.layout.dialog_version_upgrade, (ViewGroup) null);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.content_layout);
        this.confirmButton = (TextView) inflate.findViewById(R.id.feedbackCard);
        this.cancelButton = (TextView) inflate.findViewById(R.id.rateCard);
        this.messageView = (TextView) inflate.findViewById(R.id.version_message);
        // With no parsed message, the text defined in the layout stays.
        if (!TextUtils.isEmpty(message)) {
            this.messageView.setText(message);
        }
        // With cancel hidden and the dialog non-cancelable, confirm is the only button this code
        // wires.
        if (showMode != null && showMode.equals("3")) {
            this.cancelButton.setVisibility(8);
        }
        this.confirmButton.setOnClickListener(new MarketClickListener(this));
        this.cancelButton.setOnClickListener(new DismissClickListener(this));
        return inflate;
    }

    @Override // android.app.DialogFragment
    public final void onResume() {
        // Colour 0 makes the window background transparent behind the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        super.onResume();
    }

    @Override // android.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // android.app.DialogFragment
    public final void setCancelable(boolean z) {
        super.setCancelable(z);
    }
}
