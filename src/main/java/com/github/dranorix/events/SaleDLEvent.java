package com.github.dranorix.events;

import android.content.Context;

/**
 * Holds the Context passed in at construction; the field is public and can be reassigned.
 */
@Deprecated
public class SaleDLEvent {

    public Context context;

    public SaleDLEvent(Context context) {
        this.context = context;
    }

}
