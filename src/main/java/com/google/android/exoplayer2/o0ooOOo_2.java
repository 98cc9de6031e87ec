/*
 * Shares one object and an int between two callbacks: invoke reads the object as o000OO0O_2 and
 * passes its OooO00o with the int to the listener's OooO0Oo, while onTracksSelected treats it as a
 * media3 Player. The object's type must suit whichever callback fires.
 */
package com.google.android.exoplayer2;

import io.bidmachine.media3.ui.TrackSelectionDialogBuilder;

import java.util.Map;

public final class o0ooOOo_2 implements playerutil.ResultCallback.Callback, TrackSelectionDialogBuilder.DialogCallback {
    public final Object OooO0OO;
    public final int OooO00o;

    public o0ooOOo_2(Object obj, int i) {
        this.OooO0OO = obj;
        this.OooO00o = i;
    }

    public final void invoke(Object obj) {
        ((Player.OooO0O0_2) obj).OooO0Oo(((o000OO0O_2) this.OooO0OO).OooO00o, this.OooO00o);
    }

    public final void onTracksSelected(boolean z, Map map) {
        TrackSelectionDialogBuilder.OooO0O0((io.bidmachine.media3.common.Player) this.OooO0OO, this.OooO00o, z, map);
    }
}
