package com.github.draletro.okhttp.repository.utils;

import crashreport.PostCache;
import crashreport.GetCache;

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

import http.HttpCallback;
import http.HttpCall;
import http.HttpRequest;
import http.HttpClient;
import http.RequestBody;
import http.DownloadResponse;
import http.HttpResponse;
import http.MediaType;

import calls.RealHttpCall;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Every call builds a new client and enqueues the request, so results arrive only through the
 * callback.
 */
public class OkHttpUtils {

    /**
     * Content type given to every POST body built in this class.
     */
    public static final MediaType MEDIA_TYPE = MediaType.Companion.parse(StringLookup.decode(-367860443390L));


    /**
     * 发送请求
     *
     * @param url          请求链接
     * @param params       请求头
     * @param httpCallback 请求回调
     */
    public static void get(final String url, Map<String, String> params, HttpCallback httpCallback) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        // Each map entry becomes a request header, so a null map throws before any request is
        // built.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        builder.url(url);
        builder.method("GET", null);
        HttpRequest request = builder.build();

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        AppBridge.getInstance().isDebugMode();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        HttpClient.Builder builder1 = new HttpClient.Builder();
        builder1.interceptors.add(logInterceptor);
        builder1.interceptors.add(new PurchaseHeaderInterceptor());
        // GET responses pass through the GET cache, and POST responses use the separate POST
        // cache.
        builder1.interceptors.add(new ResponseCacheInterceptor(GetCache.cache));

        // The same 30-second limit applies to connecting, reading and writing.
        long timeout = 30;

        builder1.connectTimeout(timeout, TimeUnit.SECONDS);
        builder1.readTimeout(timeout, TimeUnit.SECONDS);
        builder1.writeTimeout(timeout);
        builder1.retryOnConnectionFailure = true;
        // Nothing is shared between calls, because each request gets its own client and
        // interceptor instances.
        HttpClient client = new HttpClient(builder1);

        RealHttpCall call = (RealHttpCall) client.newCall(request);
        // This is asynchronous: the method returns before the request completes, and the callback
        // runs later.
        call.enqueue(httpCallback);

    }

    public static void post(String url, String params, Map<String, String> headers, HttpCallback httpCallback) {
        // params is the raw body text, not headers; the header map is the separate headers
        // argument.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, params);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        builder.url(url);
        builder.method("POST", requestBody);
        HttpRequest request = builder.build();

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        AppBridge.getInstance().isDebugMode();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        HttpClient.Builder builder1 = new HttpClient.Builder();
        builder1.interceptors.add(logInterceptor);
        builder1.interceptors.add(new PurchaseHeaderInterceptor());
        builder1.interceptors.add(new ResponseCacheInterceptor(PostCache.cache));

        long timeout = 30;

        builder1.connectTimeout(timeout, TimeUnit.SECONDS);
        builder1.readTimeout(timeout, TimeUnit.SECONDS);
        builder1.writeTimeout(timeout);
        builder1.retryOnConnectionFailure = true;
        HttpClient client = new HttpClient(builder1);

        RealHttpCall call = (RealHttpCall) client.newCall(request);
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
        try {
            get(url, params, new HttpCallback() {
                @Override
                public void onFailure(@NonNull HttpCall call, @NonNull IOException e) {
                    fail.call(e);
                }

                @Override
                public void onResponse(@NonNull HttpCall call, @NonNull HttpResponse response) throws IOException {
                    // An unsuccessful status and a missing body both end in fail, with the
                    // response message.
                    try {
                        if (response.isSuccessful()) {
                            DownloadResponse body = response.body;
                            if (null != body) {
                                // The stream is passed on unread and is not closed here.
                                success.call(body.byteStream());
                                return;
                            }
                        }
                        fail.call(new Exception(response.message));
                    } catch (Exception e) {
                        fail.call(e);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Errors raised while setting up the request are only printed, and neither success nor
            // fail runs.
            e.printStackTrace();
        }
    }

    /**
     * Here content is the request body and params are the headers.
     */
    public static void post(String url, String content, Map<String, String> params, final MiddleAction1<InputStream> success, final MiddleAction1<Exception> fail) {
        try {
            post(url, content, params, new HttpCallback() {
                @Override
                public void onFailure(@NonNull HttpCall call, @NonNull IOException e) {
                    fail.call(e);
                }

                @Override
                public void onResponse(@NonNull HttpCall call, @NonNull HttpResponse response) throws IOException {
                    try {
                        if (response.isSuccessful()) {
                            DownloadResponse body = response.body;
                            if (null != body) {
                                success.call(body.byteStream());
                                return;
                            }
                        }
                        fail.call(new Exception(response.message));
                    } catch (Exception e) {
                        fail.call(e);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
