package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class o0000O0O_2 {

    @Nullable
    public Format OooO0O0;

    @Nullable
    public DrmSession OooO00o;

    /**
     * Drops both references, so both fields read null until set again.
     */
    public final void OooO00o() {
        this.OooO0O0 = null;
        this.OooO00o = null;
    }
}
