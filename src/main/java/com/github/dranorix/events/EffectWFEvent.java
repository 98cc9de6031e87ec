package com.github.dranorix.events;

import android.content.Context;

/**
 * Posted on the app's event bus when Wi-Fi has connected; carries the Context it was seen from.
 */
public class EffectWFEvent {

    public Context context;

    public EffectWFEvent(Context context) {
        this.context = context;
    }
}
