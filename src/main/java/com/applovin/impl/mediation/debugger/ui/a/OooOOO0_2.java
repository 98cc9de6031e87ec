/*
 * Captures three objects and serves either as a debugger item click handler or as an action that
 * loads a wallpaper preview image with Glide. On the image path, the fields are the preview
 * adapter, the wallpaper, and the partner adapter that receives the loaded bitmap.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.sdk.o;
import com.bumptech.glide.OooO0O0_2;
import com.bumptech.glide.OooO_2;
import com.bumptech.glide.load.DecodeFormat;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.List;

import wallpaper.PartnerAdapter;

public final class OooOOO0_2 implements com.applovin.impl.mediation.debugger.ui.d.d.a_2, Action0 {
    public final Object OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public OooOOO0_2(Object obj, Object obj2, Object obj3) {
        this.OooO00o = obj;
        this.OooO0OO = obj2;
        this.OooO0oo = obj3;
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
            com.applovin.impl.mediation.debugger.ui.d.c holder) {
        // Forwards the three captured values in order, then the clicked item and its holder.
        d.OooO0O0((d) this.OooO00o, (List) this.OooO0OO, (o) this.OooO0oo, item, holder);
    }

    @Override
    public final void call() {
        PreviewActivity.PreviewAdapter adapter = (PreviewActivity.PreviewAdapter) this.OooO00o;
        WallPaper paper = (WallPaper) this.OooO0OO;
        PartnerAdapter target = (PartnerAdapter) this.OooO0oo;
        // load the wallpaper image into the target as an RGB_565 bitmap
        OooO_2 request = OooO0O0_2.OooO0oo(adapter.context).OooOO0();
        request.Oooo0o = paper.getConImage();
        request.Oooo = true;
        ((OooO_2) ((OooO_2) request.OooOO0(DecodeFormat.PREFER_RGB_565)).OooO0Oo()).OooOoo0(target);
    }
}
