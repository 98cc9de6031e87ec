/*
 * Single shared click listener whose onClick reads MainActivity's static drawerLayout into a local
 * and takes no other action.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerClickListener implements View.OnClickListener {
    public static final DrawerClickListener INSTANCE = new DrawerClickListener();

    @Override
    public final void onClick(View v) {
        DrawerLayout drawerLayout = MainActivity.drawerLayout;
    }
}
