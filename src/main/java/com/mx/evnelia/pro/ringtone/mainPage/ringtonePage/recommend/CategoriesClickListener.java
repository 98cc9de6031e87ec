/*
 * Stateless click handler: a click posts a PageChangeEvent carrying "PAGE_CATEGORIES" on the
 * default EventBus, and whichever subscriber handles that event performs the page switch.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.mx.evnelia.pro.events.PageChangeEvent;


public final class CategoriesClickListener implements View.OnClickListener {
    public static final CategoriesClickListener INSTANCE = new CategoriesClickListener();

    @Override
    public final void onClick(View p0) {
        EventBus.getDefault().post(new PageChangeEvent("PAGE_CATEGORIES"));
    }
}
