/*
 * Wraps each response body in a StreamingBody that carries the request URL and the stored
 * callback, so reading the body goes through that wrapper; status and headers pass through
 * unchanged.
 */
package app.net;

import java.io.IOException;

import app.ui.StreamingBody;
import app.ui.events.EventCallback;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class ResponseCacheInterceptor implements Interceptor {
    public EventCallback cache;

    public ResponseCacheInterceptor(EventCallback cache) {
        this.cache = cache;
    }

    @Override
    @NotNull
    public final Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        // The request proceeds down the chain first; only the body of the returned response is
        // replaced.
        Response response = chain.proceed(chain.request());
        Response.Builder builder = response.newBuilder();
        builder.body(new StreamingBody(
                chain.request().url().toString(),
                response.body(),
                cache));
        return builder.build();
    }
}
