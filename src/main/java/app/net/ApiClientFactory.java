package app.net;

import androidx.annotation.NonNull;

import app.host.AppBridge;
import app.scheduler.SchedulerHolder;

import com.applovin.exoplayer2.d.o000oOoO_2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import o0OOOO.o000000_2;

import o0OOo0Oo.o0O00000_2;

import converter.gson.oOo00ooO;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.OooOOO0_2;
import retrofit2.o00O0O_2;
import retrofit2.o00oO0o_2;
import retrofit2.o0OO00O_2;

public final class ApiClientFactory {
    @NonNull
    public static o0OO00O_2 createApiService(String baseUrl, int timeoutSeconds) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        AppBridge.getInstance().isDebugMode();
        // The level is NONE whatever the debug-mode check returns.
        loggingInterceptor.OooO0Oo(HttpLoggingInterceptor.Level.NONE);

        o000000_2.OooO00o_2 builder = new o000000_2.OooO00o_2();
        // Interceptors run in the order added: logging, then the header, then the response
        // wrapper.
        builder.OooO0OO.add(loggingInterceptor);
        builder.OooO0OO.add(new PurchaseHeaderInterceptor());
        builder.OooO0OO.add(new ResponseCacheInterceptor(o000oOoO_2.OooO0oo));
        builder.OooO0o = true;
        builder.OooO00o(timeoutSeconds, TimeUnit.SECONDS);
        // The other timeouts get twice timeoutSeconds, e.g. 15 becomes 30. The multiply is done in
        // int before widening, so inputs above Integer.MAX_VALUE / 2 overflow.
        long doubledTimeout = timeoutSeconds * 2;
        builder.OooO0OO(doubledTimeout);
        builder.OooO0O0(doubledTimeout, TimeUnit.SECONDS);
        o000000_2 client = new o000000_2(builder);

        o00oO0o_2 platform = o00oO0o_2.OooO0OO;
        List adapters = new ArrayList<>();
        List converters = new ArrayList<>();

        o0OOOO.o0OO00O_2.OooO00o_2 urlBuilder = new o0OOOO.o0OO00O_2.OooO00o_2();
        urlBuilder.OooO0Oo(null, baseUrl);
        o0OOOO.o0OO00O_2 httpUrl = urlBuilder.OooO00o();
        List<String> pathSegments = httpUrl.OooO0oO;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }

        o0OO000.OooO0o_2 scheduler = SchedulerHolder.computationScheduler;
        // The scheduler must be set before this is called, or NullPointerException is thrown.
        Objects.requireNonNull(scheduler, "scheduler == null");
        adapters.add(new o0O00000_2(scheduler));
        Gson gson = new Gson();
        converters.add(new oOo00ooO(gson));

        Executor executor = platform.OooO00o();
        List callAdapterFactories = new ArrayList<>(adapters);
        OooOOO0_2 defaultAdapter = new OooOOO0_2(executor);
        // Added adapters come before the platform defaults, so they are tried first.
        callAdapterFactories.addAll(platform.OooO00o
                ? Arrays.asList(new retrofit2.OooO0OO_2.OooO00o_2[]{retrofit2.OooO_2.OooO00o, defaultAdapter})
                : Collections.singletonList(defaultAdapter));

        // Capacity matches what follows: the built-in converter, then Gson, then the platform one
        // if present.
        List converterFactories = new ArrayList<>(
                1 + converters.size() + (platform.OooO00o ? 1 : 0));
        converterFactories.add(new retrofit2.OooO00o_2());
        converterFactories.addAll(converters);
        converterFactories.addAll(platform.OooO00o
                ? Collections.singletonList(o00O0O_2.OooO00o)
                : Collections.emptyList());

        return new o0OO00O_2(
                client,
                httpUrl,
                Collections.unmodifiableList(converterFactories),
                Collections.unmodifiableList(callAdapterFactories),
                executor);
    }
}
