package instrument

import androidx.annotation.RestrictTo
import charset.Charsets2
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdkinternal.StreamUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Handle storing, loading process
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object InstrumentStorage {
    @JvmStatic
    val instrumentDir: File?
        /**
         * Get dir folder to save
         * @return file dir
         */
        get() {
            val context = FacebookSdk.getApplicationContext()
            val cacheDir = context.cacheDir
            val instrumentLogDir = File(cacheDir, "instrument")
            // Returns null when the directory is absent and cannot be created. Every method below
            // then does nothing or returns null or false.
            return if (instrumentLogDir.exists() || instrumentLogDir.mkdirs()) {
                instrumentLogDir
            } else null
        }

    /**
     * Write content to file
     * @param identifier identify name of the file
     * @param content content that will be saved
     */
    @JvmStatic
    fun writeFile(identifier: String?, content: String?) {
        val logDir = instrumentDir
        if (logDir == null || identifier == null || content == null) {
            return
        }
        val file = File(logDir, identifier)
        try {
            // Replaces any existing file that has the same identifier.
            FileOutputStream(file).use { outputStream ->
                val contentBytes = content.toByteArray(Charsets2.DEFAULT)
                outputStream.write(contentBytes)
            }
        } catch (e: Exception) {
            // No-op
        }
    }

    /**
     * Read the file and return the result
     * @param identifier identify name of file
     * @return JSONObject from file content
     */
    @JvmStatic
    fun readJsonFile(identifier: String?): JSONObject? {
        val logDir = instrumentDir
        if (logDir == null || identifier == null) {
            return null
        }
        val file = File(logDir, identifier)
        return try {
            JSONObject(StreamUtils.readStreamToString(FileInputStream(file)))
        } catch (e: Exception) {
            // Unreadable or malformed files are deleted so they are not parsed again.
            deleteFile(identifier)
            null
        }
    }

    /**
     * Send log batch request to server
     * @param key JSON key under which the logs are sent
     * @param logs log array
     * @param callback callback invoked when the request completes
     */
    @JvmStatic
    fun sendInstrumentReports(key: String?, logs: JSONArray, callback: GraphRequest.Callback?) {
        // An empty batch sends no request, so the callback never runs.
        if (logs.length() == 0) {
            return
        }
        val params = JSONObject()
        try {
            // The logs go as one JSON string under key, not as a nested array.
            params.put(key, logs.toString())
        } catch (e: JSONException) {
            return
        }
        // Posts asynchronously to "<application id>/instruments" with a null access token.
        GraphRequest.newPostRequest(
            null,
            String.format("%s/instruments", FacebookSdk.getApplicationId()),
            params,
            callback
        ).executeAsync()
    }

    /**
     * Delete file
     * @param identifier identify name of file
     * @return whether file is deleted or not
     */
    @JvmStatic
    fun deleteFile(identifier: String?): Boolean {
        val dir = instrumentDir
        if (dir != null && identifier != null) {
            // Returns false when the file did not exist as well as when deletion fails.
            return File(dir, identifier).delete()
        }
        return false
    }
}
