package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import java.util.TimerTask;

public final class RecommendTimerTask extends TimerTask {
    public RecommendTimerTask(RingtonesFragment fragment) {
        this.fragment = fragment;
    }

    public final RingtonesFragment fragment;


    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // What 1 advances the banner unless the user is dragging it.
        this.fragment.bannerHandler.sendEmptyMessage(1);
    }
}
