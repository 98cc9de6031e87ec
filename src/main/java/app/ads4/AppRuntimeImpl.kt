/*
 * Implements HttpClientBridge by sending GET and POST requests through OkHttpUtils, each wrapped
 * in an okhttp3 callback that turns the outcome into one of two caller callbacks. A 2xx response
 * hands its body stream to onSuccess, while a transport failure or any other status goes to
 * onError. The two nested callback classes have identical bodies. The user agent comes from
 * GetConfigUtils.decrypt on a fixed string and the version code from DeviceInfo2. The two boolean
 * hooks each log a GININ event whose label is success or fail.
 */
package app.ads4

import android.content.Context
import app.analytics.EventTracker
import app.handlers.HttpClientBridge
import app.util4.DeviceInfo2
import com.common.core.utils.GetConfigUtils
import com.github.draletro.okhttp.repository.utils.OkHttpUtils
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.statistics.utils.action.Action1 as Callback
import okhttp3.Call
import okhttp3.Response
import util.AppLog
import java.io.IOException
import java.io.InputStream

/**
 * Routes HttpClientBridge requests through OkHttpUtils and maps install hooks to EventTracker
 * events.
 */
class AppRuntimeImpl : HttpClientBridge {
    override fun getUserAgent(): String {
        return GetConfigUtils.decrypt("BE43E1F7A67B0584238AE78DEBFB61F9AA416D38F337671B5705A573AABBA5922A244754777A9A491C58359B32728D175B4EAB90D14FED838FF60136E69BD843")
    }

    override fun getRequest(
        url: String,
        headers: Map<String, String>,
        onSuccess: Callback<InputStream>,
        onError: Callback<Exception>
    ) {
        // Nothing is returned here: the outcome arrives later on whatever thread OkHttpUtils runs
        // the callback on, so onSuccess and onError must not assume the caller's thread.
        OkHttpUtils.get(url, headers, StreamCallbackFirst(onError, onSuccess))
    }

    override fun postRequest(
        url: String,
        body: String,
        headers: Map<String, String>,
        onSuccess: Callback<InputStream>,
        onError: Callback<Exception>
    ) {
        OkHttpUtils.post(url, body, headers, StreamCallbackSecond(onError, onSuccess))
    }

    class StreamCallbackFirst(
        val onError: Callback<Exception>?,
        val onSuccess: Callback<InputStream>?
    ) : okhttp3.Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (onError != null) {
                onError.call(e)
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            // On success the response is left open so onSuccess can read the stream, and closing
            // it falls to whoever consumes that stream.
            if (response.isSuccessful) {
                if (onSuccess != null) {
                    onSuccess.call(response.body!!.byteStream())
                }
            } else {
                // A failed status closes the response first, because its body is never read, and
                // then reports the HTTP reason phrase as the error message.
                response.close()
                if (onError != null) {
                    onError.call(Exception(response.message))
                }
            }
        }
    }

    class StreamCallbackSecond(
        val onError: Callback<Exception>?,
        val onSuccess: Callback<InputStream>?
    ) : okhttp3.Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (onError != null) {
                onError.call(e)
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                if (onSuccess != null) {
                    // Same contract as StreamCallbackFirst: the open body stream goes to
                    // onSuccess, and a null callback silently drops the result.
                    onSuccess.call(response.body!!.byteStream())
                }
            } else {
                response.close()
                if (onError != null) {
                    onError.call(Exception(response.message))
                }
            }
        }
    }

    override fun log(
        tag: String,
        message: String
    ) {
        App.appContext
        val level = AppLog.level
    }

    override fun getVersionCode(context: Context): Int {
        return DeviceInfo2.getVersionCode(context)
    }

    /**
     * Category GININ, action download; for example status true logs label success and false logs
     * fail.
     */
    override fun setTracing(status: Boolean) {
        EventTracker.logEventWithPair(
            "GININ",
            "download",
            if (status) "success" else "fail"
        )
    }

    /**
     * Same event shape as setTracing but with action installed, and jump picks the label.
     */
    override fun setEnabled(jump: Boolean) {
        EventTracker.logEventWithPair(
            "GININ",
            "installed",
            if (jump) "success" else "fail"
        )
    }
}
