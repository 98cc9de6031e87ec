package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import android.view.View;

import com.mx.evnelia.pro.events.PageChangeEvent;

import o0OOOooO.o000O_2;

/**
 * Holds no state, so one shared INSTANCE serves every view. A click hands on a PageChangeEvent for
 * "PAGE_CATEGORIES".
 */
public final class CategoriesClickListener implements View.OnClickListener {
    public static final CategoriesClickListener INSTANCE = new CategoriesClickListener();

    @Override
    public final void onClick(View p0) {
        o000O_2.OooO0O0().OooO0o(new PageChangeEvent("PAGE_CATEGORIES"));
    }
}
