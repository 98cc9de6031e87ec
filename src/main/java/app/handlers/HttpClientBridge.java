/*
 * Contract for issuing HTTP GET and POST requests with separate success and failure callbacks,
 * plus switches for enabling and tracing, user-agent and version lookup, and tagged logging.
 */
package app.handlers;

import android.content.Context;

import java.io.InputStream;
import java.util.Map;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

public interface HttpClientBridge {
    public void setEnabled(boolean enabled);

    public void setTracing(boolean tracing);

    /**
     * Success receives the response as an InputStream and failure receives the Exception, so
     * callers handle each outcome in its own callback.
     */
    public void postRequest(String url, String body, Map<String, String> headers, Action1<InputStream> success, Action1<Exception> failure);

    public void getRequest(String url, Map<String, String> headers, Action1<InputStream> onSuccess, Action1<Exception> onError);

    public String getUserAgent();

    public int getVersionCode(Context ctx);

    public void log(String tag, String message);
}
