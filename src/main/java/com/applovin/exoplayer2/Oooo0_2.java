package com.applovin.exoplayer2;

import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * Stateless shared instances: the wallpaper preview's no-op action. (Their extractor-factory and
 * bundle-creator roles belonged to ExoPlayer, BidMachine's media3 and AppLovin's shaded ExoPlayer,
 * and are left to those libraries.)
 */
public final class Oooo0_2 implements Action0 {
    /**
     * All four instances are stateless, so they behave identically; which interface a caller uses
     * decides what runs.
     */
    public static final Oooo0_2 OooO00o = new Oooo0_2();
    public static final Oooo0_2 OooO0OO = new Oooo0_2();
    public static final Oooo0_2 OooO0oo = new Oooo0_2();
    public static final Oooo0_2 OooO = new Oooo0_2();

    @Override
    public final void call() {
    }
}
