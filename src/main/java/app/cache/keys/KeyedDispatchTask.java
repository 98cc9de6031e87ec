/*
 * Runnable that hands a Counter to the listener of an AdEventCallback.Dispatcher.
 */
package app.cache.keys;

import java.util.Objects;

import app.media.Counter;

import device.BuildInfo;

import video.AdEventCallback;

public final class KeyedDispatchTask implements Runnable {
    public final AdEventCallback.Dispatcher FlutterLocalNotificationsPlugin;
    public final Counter Parcel;

    public KeyedDispatchTask(AdEventCallback.Dispatcher dispatcher, Counter counter) {
        this.FlutterLocalNotificationsPlugin = dispatcher;
        this.Parcel = counter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdEventCallback.Dispatcher dispatcher = this.FlutterLocalNotificationsPlugin;
        Counter counter = this.Parcel;
        // A null dispatcher fails here with NullPointerException, before the counter's lock is
        // taken.
        Objects.requireNonNull(dispatcher);
        // Take the counter's lock once so its latest values are visible here
        synchronized (counter) {
        }
        AdEventCallback callback = dispatcher.listener;
        int sdkInt = BuildInfo.sdkInt;
        // The listener gets the same counter object, not a snapshot, so it sees any changes made
        // to it afterwards.
        callback.onCountersReported(counter);
    }
}
