package com.mx.evnelia.pro.uiutils.utils

import android.app.Activity

/**
 * The app's live activities, oldest first, kept by App.ActivityTracker's lifecycle callbacks.
 * Readers and writers lock on this class.
 */
class ActivityTracker {
    @JvmField
    val activities = ArrayList<Activity>()

    /** The activity opened last that is still live, or null. */
    val activity: Activity?
        get() = synchronized(ActivityTracker::class.java) { activities.lastOrNull() }

    /** Drops the activities that are finishing or gone. */
    fun refresh() {
        synchronized(ActivityTracker::class.java) {
            activities.removeAll { it.isFinishing || it.isDestroyed }
        }
    }

    /** Whether the main screen is among them (named, since this class is built before it). */
    fun hasMainActivity(): Boolean = synchronized(ActivityTracker::class.java) {
        activities.any { it.javaClass.name == "com.mx.evnelia.pro.ringtone.mainPage.MainActivity" }
    }

    companion object {
        @JvmField
        var instance: ActivityTracker? = null
    }
}
