package com.applovin.exoplayer2.m;

import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * Stateless shared instances: the wallpaper and video previews' no-op action. (Their codec-score,
 * bundle-creator, ID3 frame-predicate and ad-process roles belonged to ExoPlayer, AppLovin's
 * shaded ExoPlayer and BidMachine, and are left to those libraries.)
 */
public final class NoOpPreviewAction implements Action0 {
    public static final NoOpPreviewAction INSTANCE_A = new NoOpPreviewAction();
    public static final NoOpPreviewAction INSTANCE_B = new NoOpPreviewAction();
    public static final NoOpPreviewAction INSTANCE_C = new NoOpPreviewAction();
    public static final NoOpPreviewAction INSTANCE_D = new NoOpPreviewAction();
    public static final NoOpPreviewAction INSTANCE_E = new NoOpPreviewAction();

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
    }
}
