/*
 * Adds a header to any request whose full URL contains one of the strings returned by the app
 * context's getLanguages. Before adding it, the step removes another header. The name of the added
 * header comes from an encoded constant, and its value is a decrypted constant with "509"
 * appended. Any exception is printed, and the request is still sent with the builder as it stands.
 */
package app.net;

import java.io.IOException;

import app.actions.AesCrypto;
import app.host.AppBridge;
import app.strings.StringDecoder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class PurchaseHeaderInterceptor implements Interceptor {
    static {
        StringDecoder.decode(-260486260990L);
    }

    @Override
    @NotNull
    public final Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        HttpUrl url = request.url();
        boolean isPurchaseApi = false;
        try {
            // The match is a plain substring test on the whole URL, including scheme, path and
            // query. An entry that appears only in a query parameter still counts as a match.
            for (String domain : AppBridge.getInstance().appContext.getLanguages()) {
                String urlString = url.toString();
                if (urlString.contains(domain)) {
                    isPurchaseApi = true;
                    break;
                }
            }
            // Only requests to one of the configured hosts get the extra header
            if (isPurchaseApi) {
                String removedHeader = StringDecoder.decode(-58622798078L);
                builder.removeHeader(removedHeader);
                String headerName = StringDecoder.decode(-105867438334L);
                String headerValue = AesCrypto.decrypt(StringDecoder.decode(-153112078590L));
                AppBridge.getInstance().appContext.getProductId();
                builder.addHeader(headerName, headerValue + "509");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(builder.build());
    }
}
