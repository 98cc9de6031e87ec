/*
 * Sends asynchronous GET and POST requests through OkHttp. The two low-level methods copy each map
 * entry into a request header and build a fresh client per call, with a logging interceptor, a
 * purchase header interceptor and a response cache interceptor whose progress listener does
 * nothing. Both use 30-second connect, read and write timeouts and retry on connection failure.
 * The two higher-level overloads wrap that callback. A successful response with a body becomes an
 * InputStream passed to success. Everything else becomes an exception passed to fail, and the body
 * is closed first.
 */
package com.github.draletro.okhttp.repository.utils;

import androidx.annotation.NonNull;

import com.github.dranorix.utils.action.MiddleAction1;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.ResponseCacheInterceptor;
import app.net.PurchaseHeaderInterceptor;

import app.host.AppBridge;

import lookup.StringLookup;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpUtils {

    /**
     * Shared media type given to every POST body built by post.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse(StringLookup.decode(-367860443390L));


    /**
     * 发送请求
     *
     * @param url          请求链接
     * @param params       请求头
     * @param httpCallback 请求回调
     */
    public static void get(final String url, Map<String, String> params, Callback httpCallback) {
        // Headers are added before the URL and method; a null map throws here, before anything is
        // sent.
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        builder.url(url);
        builder.method("GET", null);
        Request request = builder.build();

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // The returned flag is not used; the next line sets the level to NONE in every case, so
        // nothing is logged.
        AppBridge.getInstance().isDebugMode();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // A new client, and so a new connection pool, is built on every call; application
        // interceptors run in the order added: logging, then purchase headers, then response
        // caching.
        OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
        builder1.addInterceptor(logInterceptor);
        builder1.addInterceptor(new PurchaseHeaderInterceptor());
        // Download progress is reported to no one, for GET and POST alike.
        builder1.addInterceptor(new ResponseCacheInterceptor((u, read, total, done) -> { }));

        long timeout = 30;

        builder1.connectTimeout(timeout, TimeUnit.SECONDS);
        builder1.readTimeout(timeout, TimeUnit.SECONDS);
        builder1.writeTimeout(timeout, TimeUnit.SECONDS);
        builder1.retryOnConnectionFailure(true);
        OkHttpClient client = builder1.build();

        Call call = client.newCall(request);
        // enqueue returns at once; OkHttp calls httpCallback later on one of its dispatcher
        // threads, not on the caller's thread.
        call.enqueue(httpCallback);

    }

    public static void post(String url, String params, Map<String, String> headers, Callback httpCallback) {
        // The string content is the body and headers holds the header map, unlike the GET overload
        // where the map is named params.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, params);

        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        builder.url(url);
        builder.method("POST", requestBody);
        Request request = builder.build();

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        AppBridge.getInstance().isDebugMode();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
        builder1.addInterceptor(logInterceptor);
        builder1.addInterceptor(new PurchaseHeaderInterceptor());
        builder1.addInterceptor(new ResponseCacheInterceptor((u, read, total, done) -> { }));

        long timeout = 30;

        builder1.connectTimeout(timeout, TimeUnit.SECONDS);
        builder1.readTimeout(timeout, TimeUnit.SECONDS);
        builder1.writeTimeout(timeout, TimeUnit.SECONDS);
        builder1.retryOnConnectionFailure(true);
        OkHttpClient client = builder1.build();

        Call call = client.newCall(request);
        call.enqueue(httpCallback);
    }

    /**
     * 发送请求
     *
     * @param url     请求链接
     * @param params  请求头
     * @param success 成功回调
     * @param fail    失败回调
     */
    public static void get(final String url, Map<String, String> params, final MiddleAction1<InputStream> success, final MiddleAction1<Exception> fail) {
        // Synchronous errors, such as a null header map, reach the outer catch and go to fail
        // without ever sending a request.
        try {
            get(url, params, new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    fail.call(e);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // On success the body is left open, so whoever consumes the stream passed to
                    // success must close it.
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (null != body) {
                                success.call(body.byteStream());
                                return;
                            }
                        }
                        // Reached for a non-2xx status or a missing body: the body is closed and
                        // fail gets the HTTP reason phrase, for example an exception with message
                        // "Not Found" for a 404.
                        closeBody(response);
                        fail.call(new Exception(response.message()));
                    } catch (Exception e) {
                        // If success itself throws, the body is closed here and fail is called
                        // too, so one request can reach both callbacks.
                        closeBody(response);
                        fail.call(e);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Errors raised while setting up the request are printed and passed to fail.
            e.printStackTrace();
            fail.call(e);
        }
    }

    /**
     * Same flow as the callback-wrapping GET overload, but content is sent as the POST body and
     * params are the headers.
     */
    public static void post(String url, String content, Map<String, String> params, final MiddleAction1<InputStream> success, final MiddleAction1<Exception> fail) {
        try {
            post(url, content, params, new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    fail.call(e);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (null != body) {
                                success.call(body.byteStream());
                                return;
                            }
                        }
                        closeBody(response);
                        fail.call(new Exception(response.message()));
                    } catch (Exception e) {
                        closeBody(response);
                        fail.call(e);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            fail.call(e);
        }
    }

    /**
     * Closes the response body if one exists; a response without a body is left as it is.
     */
    private static void closeBody(Response response) {
        ResponseBody body = response.body();
        if (null != body) {
            body.close();
        }
    }

}
