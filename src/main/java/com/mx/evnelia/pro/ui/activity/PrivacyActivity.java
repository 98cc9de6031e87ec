/*
 * Privacy screen that offers a close button and a data-deletion row. initViews looks up the views
 * and routes both clicks to onClick. onClick either finishes the screen or builds a
 * PermissionDialog. That dialog's cancel action only dismisses it, while its confirm action clears
 * the app's user data and closes the task's activities. The root view's background is set to a
 * fixed dark colour on every resume.
 */
package com.mx.evnelia.pro.ui.activity;

import android.app.ActivityManager;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.common.BaseActivity;
import com.mx.evnelia.pro.ui.dialog.PermissionDialog;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

    public View rootView;

    public RelativeLayout deleteDataLayout;

    public ImageView closeButton;

    @Override
    public final void initViews() {
        deleteDataLayout = (RelativeLayout) findViewById(R.id.id_delete_data);
        closeButton = (ImageView) findViewById(R.id.id_close_button);
        // onResume dereferences rootView, so it relies on initViews having run before the first
        // resume.
        rootView = findViewById(R.id.content);
        deleteDataLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by equals against the two stored views, so a click from any other view
        // falls through and does nothing.
        if (v.equals(deleteDataLayout)) {
            final PermissionDialog permissionDialog = new PermissionDialog();
            permissionDialog.title = "";
            permissionDialog.message = "Please attention to this: According to relevant regulations, we should delete your existing data if you are going to close it. And this app will NOT work properly.";
            // This listener captures the dialog so that the Keep button can close it later without
            // touching any data.
            final PrivacyActivity$DismissListener dismissListener = new PrivacyActivity$DismissListener(permissionDialog);

            permissionDialog.cancelText = "Keep";
            permissionDialog.cancelListener = dismissListener;

            View.OnClickListener deleteListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from the service lookup or the clear call is swallowed, so the
                    // screen still closes even when the data could not be cleared.
                    try {
                        ActivityManager mActivityManager = (ActivityManager) PrivacyActivity.this.getSystemService(ACTIVITY_SERVICE);
                        mActivityManager.clearApplicationUserData();
                    } catch (Exception e) {
                        // Ignored.
                    }

                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity, not just this screen.
                    finishAffinity(); // 关闭 Activity
                    permissionDialog.dismiss();
                }
            };
            permissionDialog.confirmText = "Delete data";
            permissionDialog.confirmListener = deleteListener;

            // A cancelable dialog can be dismissed without choosing either button, which leaves
            // the data untouched.
            permissionDialog.setCancelable(true);
            permissionDialog.show(getFragmentManager(), "PrivacyDialog");
        } else if (v.equals(closeButton)) {
            finish();
        }
    }

    @Override
    public final void setupLightContent() {

    }

    @Override
    public final void setupDarkContent() {

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set on every resume rather than once at setup.
        rootView.setBackgroundColor(Color.parseColor("#2A2A2A"));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onBackPressed() {
        // Back is handled by finishing directly, without calling super.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
