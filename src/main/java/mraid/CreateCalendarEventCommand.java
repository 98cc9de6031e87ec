/*
 * Reads the JSON string under params.event, turns it into a map and copies each entry as an extra
 * onto an ACTION_INSERT intent typed for a calendar event item. It then starts that intent from
 * controller.OooOOo0 and tells the renderer's listener that the app is being left. Every failure
 * after the params check is passed to controller.OooO0OO.notifyError and logged, and still returns
 * null. Only a missing params object yields an AdError2.
 */
package mraid;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.Map;

import org.json.JSONObject;

import app.error2.AdError2;

/**
 * A class to handle the MRAID {@code createCalendarEvent()} command.
 * <p>
 * It converts the event params received from the creative into an insert intent for the
 * calendar app. Failures are reported back to the creative.
 */
public final class CreateCalendarEventCommand implements MraidCommand {

    @Nullable
    @Override
    public AdError2 execute(JSONObject commandArgs, MraidCommandTarget commandTarget, boolean isAutoTriggered) {
        JSONObject params = commandArgs.optJSONObject("params");
        if (params != null) {
            com.pubmatic.sdk.webrendering.mraid.OooO_2 controller = (com.pubmatic.sdk.webrendering.mraid.OooO_2) commandTarget;

            // Auto-triggered calls run controller.OooOO0o() before any parsing, so it happens even
            // if the event data then fails.
            if (isAutoTriggered) {
                controller.OooOO0o();
            }

            try {
                // A missing or malformed event string makes this constructor throw JSONException,
                // which only the final generic catch handles.
                JSONObject eventParams = new JSONObject(params.optString("event"));
                Map<String, Object> calendarParams = AdManager.toMap(eventParams);
                POBLog.debug("POBMraidController", "calendarParams :%s", calendarParams.toString());

                Intent intent = new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event");
                for (Map.Entry<String, Object> param : calendarParams.entrySet()) {
                    Object paramValue = param.getValue();
                    String paramKey = param.getKey();
                    // Extras keep their Long and Integer types, and every other value is cast to
                    // String, so for example a Double or Boolean value throws ClassCastException
                    // and is reported through the generic catch.
                    if (paramValue instanceof Long) {
                        intent.putExtra(paramKey, (long) paramValue);
                    } else if (paramValue instanceof Integer) {
                        intent.putExtra(paramKey, (int) paramValue);
                    } else {
                        intent.putExtra(paramKey, (String) paramValue);
                    }
                }
                // FLAG_ACTIVITY_NEW_TASK is required by Android when an activity is started from a
                // context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controller.OooOOo0.startActivity(intent);
                // OooO0o0 is the back reference that MraidRenderer sets on its controller, so the
                // cast reaches that renderer's listener.
                if (controller.OooO0o0 != null) {
                    // Notify the listener that the application is being left.
                    if (((MraidRenderer) controller.OooO0o0).listener != null) {
                        ((MraidRenderer) controller.OooO0o0).listener.onLeavingApplication();
                    }
                }
            } catch (ActivityNotFoundException e) {
                // No installed activity handles the insert intent, and the message appends the
                // exception text directly after the fixed sentence.
                String ErrorMsg = "Device does not have calendar app." + e.getLocalizedMessage();
                controller.OooO0OO.notifyError(ErrorMsg, "createCalendarEvent");
                POBLog.error("POBMraidController", "Device does not have calendar app.%s", e.getLocalizedMessage());
                return null;
            } catch (IllegalArgumentException e) {
                String ErrorMsg = "Error parsing calendar event data." + e.getLocalizedMessage();
                controller.OooO0OO.notifyError(ErrorMsg, "createCalendarEvent");
                POBLog.error("POBMraidController", "Error parsing calendar event data.%s", e.getLocalizedMessage());
                return null;
            } catch (Exception e) {
                String ErrorMsg = "Something went wrong." + e.getLocalizedMessage();
                controller.OooO0OO.notifyError(ErrorMsg, "createCalendarEvent");
                POBLog.error("POBMraidController", "Something went wrong.%s", e.getLocalizedMessage());
                return null;
            }
            return null;
        }
        // Reached only when commandArgs has no params object, and the caller receives this error
        // instead of null.
        return new AdError2(1009,
                "Invalid MRAID command for createcalendarevent");
    }

    @Override
    public String getName() {
        return "createCalendarEvent";
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
