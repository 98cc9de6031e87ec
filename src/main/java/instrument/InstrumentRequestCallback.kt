package instrument

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

/**
 * Callback for an instrument report upload.
 * Deletes the stored report file once the server confirms success.
 */
class InstrumentRequestCallback(@JvmField val data: InstrumentData) :
    GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        // A missing or non-boolean "success" key throws JSONException, which also leaves the file
        // in place.
        try {
            // Any error, an empty body or a success other than true keeps the stored file.
            if (response.error != null || response.jsonObject == null
                || response.jsonObject!!.getBoolean("success") != true
            ) {
                return
            }
            InstrumentStorage.deleteFile(data.OooO00o)
        } catch (e: JSONException) {
            // No-op
        }
    }

}
