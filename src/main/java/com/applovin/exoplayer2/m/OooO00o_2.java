package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;

import java.util.regex.Pattern;

import device.BuildInfo;

public final class OooO00o_2 implements g_2.a_2, MediaCodecUtil.OooOO0_2, Action0, Executable, Id3Decoder.FramePredicate {
    public static final OooO00o_2 OooO00o = new OooO00o_2();
    public static final OooO00o_2 OooO0OO = new OooO00o_2();
    public static final OooO00o_2 OooO0oo = new OooO00o_2();
    public static final OooO00o_2 OooO = new OooO00o_2();
    public static final OooO00o_2 OooOO0 = new OooO00o_2();

    @Override // com.google.android.exoplayer2.mediacodec.MediaCodecUtil.OooOO0_2
    public final int getScore(Object obj) {
        com.google.android.exoplayer2.mediacodec.OooO0OO_2 atom = (com.google.android.exoplayer2.mediacodec.OooO0OO_2) obj;
        Pattern pattern = MediaCodecUtil.OooO00o;
        String str = atom.OooO00o;
        // Software codecs score highest; the raw MTK audio decoder is rejected before API 26.
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : (BuildInfo.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        String str = VideoPreviewActivity.TAG;
    }

    @Override // io.bidmachine.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return Id3Decoder.OooO00o(majorVersion, id0, id1, id2, id3);
    }

    @Override // io.bidmachine.Executable
    public final void execute(Object obj) {
        ((AdProcessCallback) obj).processVisibilityTrackerImpression();
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final g_2 fromBundle_2(Bundle bundle) {
        return b.OooO00o(bundle);
    }
}
