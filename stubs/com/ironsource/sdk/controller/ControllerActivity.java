// Stand-in for the ironSource SDK: the full-screen ad activity (the stand-in never starts it).
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
    public void onCloseRequested() {
        finish();
    }
}
