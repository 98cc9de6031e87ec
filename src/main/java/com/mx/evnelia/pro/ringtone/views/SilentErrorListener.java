/*
 * Marks each MediaPlayer error as handled and otherwise ignores it, so no completion callback
 * follows.
 */
package com.mx.evnelia.pro.ringtone.views;

import android.media.MediaPlayer;

public final class SilentErrorListener implements MediaPlayer.OnErrorListener{
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
