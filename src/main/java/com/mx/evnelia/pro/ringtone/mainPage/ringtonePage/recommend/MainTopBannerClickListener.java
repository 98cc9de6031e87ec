/*
 * Click handler bound to one banner bean. A click forwards the bean to the bean's listener and
 * does nothing when no listener is set.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import android.view.View;

public final class MainTopBannerClickListener implements View.OnClickListener {
    public final MainTopBannerBean bean;

    public MainTopBannerClickListener(MainTopBannerBean mainTopBannerBean) {
        this.bean = mainTopBannerBean;
    }

    @Override
    public final void onClick(View view) {
        if (this.bean.getListener() != null) {
            this.bean.getListener().call(this.bean);
        }
    }
}
