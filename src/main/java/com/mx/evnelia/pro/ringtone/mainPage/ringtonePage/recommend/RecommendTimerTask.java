package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import java.util.TimerTask;

public final class RecommendTimerTask extends TimerTask {
    public RecommendTimerTask(RingtonesFragment fragment) {
        this.fragment = fragment;
    }

    public final RingtonesFragment fragment;


    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.fragment.handler.sendEmptyMessage(RingtonesFragment.MESSAGE_WHAT);
    }
}
