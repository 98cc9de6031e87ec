package com.applovin.exoplayer2.m;

import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * Stateless shared instances: the video preview's no-op action. (Their codec-score,
 * bundle-creator, ID3 frame-predicate and ad-process roles belonged to ExoPlayer, AppLovin's
 * shaded ExoPlayer and BidMachine, and are left to those libraries.)
 */
public final class OooO00o_2 implements Action0 {
    public static final OooO00o_2 OooO00o = new OooO00o_2();
    public static final OooO00o_2 OooO0OO = new OooO00o_2();
    public static final OooO00o_2 OooO0oo = new OooO00o_2();
    public static final OooO00o_2 OooO = new OooO00o_2();
    public static final OooO00o_2 OooOO0 = new OooO00o_2();

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
    }
}
