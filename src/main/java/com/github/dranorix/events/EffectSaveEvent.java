package com.github.dranorix.events;

import android.content.Context;

/**
 * Posted on the app's event bus when the effect-save broadcast comes in (app.receivers
 * .EffectSaveReceiver); carries the Context it was seen from.
 */
public class EffectSaveEvent {

    public Context context;

    public EffectSaveEvent(Context context) {
        this.context = context;
    }
}
