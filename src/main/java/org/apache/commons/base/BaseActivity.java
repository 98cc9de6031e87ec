package org.apache.commons.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the about, news and wallpaper-guide screens: onCreate hands over to onActivityCreate,
 * and the back key to backPressed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreate(savedInstanceState);
    }

    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    public void backPressed() {
        super.onBackPressed();
    }
}
