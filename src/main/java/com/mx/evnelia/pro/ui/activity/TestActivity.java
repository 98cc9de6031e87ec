/*
 * Bare activity that only inflates activity_test as its content on creation; it wires no views and
 * keeps no state.
 */
package com.mx.evnelia.pro.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.R;

public class TestActivity extends Activity {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
