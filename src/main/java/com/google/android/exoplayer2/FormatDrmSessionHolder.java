/*
 * Holds a format together with its DRM session in two nullable public fields, and clear resets
 * both to null.
 */
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class FormatDrmSessionHolder {

    @Nullable
    public Format format;

    @Nullable
    public DrmSession drmSession;

    public final void clear() {
        this.format = null;
        this.drmSession = null;
    }
}
