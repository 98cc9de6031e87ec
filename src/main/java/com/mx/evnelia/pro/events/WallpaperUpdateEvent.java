/*
 * Event whose constructor takes a Context but keeps nothing from it.
 */
package com.mx.evnelia.pro.events;

import android.content.Context;

public class WallpaperUpdateEvent {
    public WallpaperUpdateEvent(Context context) {
    }
}
