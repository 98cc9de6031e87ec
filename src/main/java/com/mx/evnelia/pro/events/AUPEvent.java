package com.mx.evnelia.pro.events;

/**
 * Posted on the app's event bus on each wallpaper-tool broadcast (app.receivers
 * .WallpaperToolReceiver). Holds no data, so only its type tells receivers anything.
 */
public class AUPEvent {
}
