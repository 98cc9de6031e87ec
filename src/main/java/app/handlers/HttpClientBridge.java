package app.handlers;

import android.content.Context;

import java.io.InputStream;
import java.util.Map;

import app.update.Callback;

/**
 * Network and host hooks. A request reports a stream on success or an exception on failure.
 */
public interface HttpClientBridge {
    public void setEnabled(boolean enabled);

    public void setTracing(boolean tracing);

    public void postRequest(String url, String body, Map<String, String> headers, Callback<InputStream> success, Callback<Exception> failure);

    public void getRequest(String url, Map<String, String> headers, Callback<InputStream> onSuccess, Callback<Exception> onError);

    public String getUserAgent();

    public int getVersionCode(Context ctx);

    public void log(String tag, String message);
}
