/*
 * Builds a Retrofit instance on an OkHttp client. The client's interceptors run in the order they
 * are added: logging first, then the header step for matching hosts, then wrapping of each
 * response body. The connect timeout comes from the argument, and the read and write timeouts are
 * derived from it. The base URL is checked for a trailing slash before use. Rx calls are
 * subscribed on the computation scheduler, and Gson converts the bodies.
 */
package app.net;

import androidx.annotation.NonNull;

import app.host.AppBridge;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
    @NonNull
    public static Retrofit createApiService(String baseUrl, int timeoutSeconds) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        AppBridge.getInstance().isDebugMode();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new PurchaseHeaderInterceptor());
        // Download progress is reported to no one.
        builder.addInterceptor(new ResponseCacheInterceptor((url, read, total, done) -> { }));
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // The read and write timeouts are twice the connect timeout, so 15 gives 30 seconds each.
        // The product is computed in int arithmetic before it widens to long.
        long doubledTimeout = timeoutSeconds * 2;
        builder.readTimeout(doubledTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(doubledTimeout, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        HttpUrl httpUrl = HttpUrl.get(baseUrl);
        List<String> pathSegments = httpUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }

        // Every Rx-typed call from this Retrofit subscribes on the shared computation pool, not on
        // the caller's thread.
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(scheduler, "scheduler == null");
        Gson gson = new Gson();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(httpUrl)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(scheduler))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
