package com.applovin.exoplayer2;

import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * Stateless shared instances: the no-op action that the wallpaper preview and the ring-set dialog
 * hand their rewarded ads. (Their extractor-factory and bundle-creator roles belonged to ExoPlayer,
 * BidMachine's media3 and AppLovin's shaded ExoPlayer, and are left to those libraries.)
 */
public final class NoOpRewardAction implements Action0 {
    /**
     * All four instances are stateless, so they behave identically; which interface a caller uses
     * decides what runs.
     */
    public static final NoOpRewardAction INSTANCE_A = new NoOpRewardAction();
    public static final NoOpRewardAction INSTANCE_B = new NoOpRewardAction();
    public static final NoOpRewardAction INSTANCE_C = new NoOpRewardAction();
    public static final NoOpRewardAction INSTANCE_D = new NoOpRewardAction();

    @Override
    public final void call() {
    }
}
