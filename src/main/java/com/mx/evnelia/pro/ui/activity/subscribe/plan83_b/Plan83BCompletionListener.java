package com.mx.evnelia.pro.ui.activity.subscribe.plan83_b;

import android.media.MediaPlayer;

final public class Plan83BCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * One shared instance; the listener holds no state, so every player can reuse it.
     */
    public static final Plan83BCompletionListener INSTANCE = new Plan83BCompletionListener();

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Only reads the activity's static field; nothing else happens on completion.
        int i = SubscribeVideoPlan83BBActivity.INITIAL_VALUE;
    }
}
