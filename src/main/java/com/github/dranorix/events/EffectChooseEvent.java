package com.github.dranorix.events;

import android.content.Context;

/**
 * Posted on the app's event bus a second after the wallpaper-tool broadcast, while the popup layer
 * is on (app.ads5.FullTaskRunnable kind 1); carries the Context it was seen from.
 */
public class EffectChooseEvent {

    public Context context;

    public EffectChooseEvent(Context context) {
        this.context = context;
    }
}
