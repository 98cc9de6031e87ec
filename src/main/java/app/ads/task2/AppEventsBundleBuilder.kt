/*
 * Builds the Bundle handed to the on-device remote event service. buildAppEventsBundle stores the
 * event type and app id, and for custom app events attaches a JSON array made by
 * buildCustomEventsJson. That helper sorts a copy of the event list with EventSorter.process and
 * reads from fetched app settings whether implicit logging is allowed. It then keeps only
 * checksum-valid events that are explicit, or implicit when allowed. Both methods return null when
 * PartnerAdapter reports a crashing state, and any throwable is passed to
 * PartnerAdapter.handleThrowable and also yields null.
 */
package app.ads.task2

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import app.crash.PartnerAdapter
import app.events.EventSorter
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.FetchedAppSettingsManager
import kotlin.jvm.JvmStatic
import org.json.JSONArray

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
internal object AppEventsBundleBuilder {
    /**
     * Build the bundle to send to the service.
     *
     * @param type the event type to send
     * @param applicationId sending events on behalf of this app
     * @param eventsPublisher the app events to include for custom app events
     * @return the bundle, or null if there are no custom events to send
     */
    @JvmStatic
    fun buildAppEventsBundle(
        type: RemoteServiceWrapper.EventType,
        applicationId: String,
        eventsPublisher: List<AppEvent>
    ): Bundle? {
        if (PartnerAdapter.isCrashing(AppEventsBundleBuilder::class.java)) {
            return null
        }

        try {
            val eventsBundle = Bundle()
            eventsBundle.putString("event", type.toString())
            eventsBundle.putString("app_id", applicationId)
            // Only CUSTOM_APP_EVENTS carries a payload; any other type returns a bundle holding
            // just "event" and "app_id".
            if (RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS == type) {
                val customEventsJson =
                    buildCustomEventsJson(eventsPublisher, applicationId)
                // If the helper returns null, !! throws and the outer catch turns that into null;
                // an empty array also returns null, so no bundle without events is sent.
                if (customEventsJson!!.length() == 0) {
                    return null
                }
                eventsBundle.putString("custom_events", customEventsJson.toString())
            }
            return eventsBundle
        } catch (th: Throwable) {
            PartnerAdapter.handleThrowable(th, AppEventsBundleBuilder::class.java)
            return null
        }
    }

    fun buildCustomEventsJson(
        eventsPublisher: List<AppEvent>,
        applicationId: String
    ): JSONArray? {
        if (PartnerAdapter.isCrashing(this)) {
            return null
        }

        try {
            // toMutableList makes a new list, so whatever EventSorter.process does to it leaves
            // the caller's list untouched.
            val appEvents = eventsPublisher.toMutableList()
            val eventsArray = JSONArray()
            EventSorter.process(appEvents)

            // Stays false when the settings are null or their lookup throws, which drops every
            // implicit event.
            var includeImplicitEvents =
                false
            if (!PartnerAdapter.isCrashing(this)) {
                try {
                    val settings = FetchedAppSettingsManager.OooO0o(
                        applicationId, false
                    )
                    if (settings != null) {
                        includeImplicitEvents = settings.supportsImplicitLogging
                    }
                } catch (e: Throwable) {
                    PartnerAdapter.handleThrowable(e, this)
                }
            }

            // events with an invalid checksum are skipped
            for (event in appEvents) {
                if (event.isChecksumValid) {
                    val isExplicitEvent = !event.getIsImplicit()
                    // Example: an implicit event with includeImplicitEvents false is skipped,
                    // while a checksum-valid explicit event is always added.
                    if (isExplicitEvent || (event.getIsImplicit() && includeImplicitEvents)) {
                        eventsArray.put(event.getJSONObject())
                    }
                }
            }

            return eventsArray
        } catch (th: Throwable) {
            PartnerAdapter.handleThrowable(th, this)
            return null
        }
    }
}
