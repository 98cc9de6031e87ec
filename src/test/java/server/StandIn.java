package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;

import app.event.DownloadApi;
import app.net.ApiClientFactory;
import app.net2.ServiceFactory;
import app.network.api.ConfigApi;
import app.network.api.RingtoneApi;
import app.service.holder.ApiServiceHolder;
import app.service.holder.ConfigServiceHolder;

/**
 * Starts the stand-in server once for the run (any free port on 127.0.0.1), sets the app's
 * server.address setting to it; clients the app built before on another address are built again
 * on this one, as a fresh start of the app would build them.
 */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer start() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("server.address", server.address());
        if (ServiceFactory.defaultRetrofit != null) {
            // Built before on another address: built again, as the holders do on a fresh start.
            ServiceFactory.defaultRetrofit = null;
            ApiServiceHolder.apiService = ServiceFactory.createService(RingtoneApi.class);
            ConfigServiceHolder.configService = ServiceFactory.createService(ConfigApi.class);
        }
        if (ServiceFactory.longTimeoutRetrofit != null) {
            ServiceFactory.longTimeoutRetrofit = ApiClientFactory.createApiService(ServiceFactory.serverAddress(), 150);
            ServiceFactory.ApiHolder.downloadApi = ServiceFactory.longTimeoutRetrofit.create(DownloadApi.class);
        }
        return server;
    }

    /** Stops the server (a test class's end), so that later tests' app starts reach no server. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** How many times the app asked for the given path. */
    public static int asked(StandInServer server, String path) {
        synchronized (server.requests) {
            return (int) server.requests.stream().filter(path::equals).count();
        }
    }

    /**
     * The first item the app's source gives, or its error thrown: the sources answer on the main
     * looper, so it runs while waiting (10 s at most).
     */
    public static <T> T first(Observable<T> source) throws Exception {
        AtomicReference<T> item = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        source.subscribe(item::set, error::set);
        long end = System.currentTimeMillis() + 10_000;
        while (item.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (error.get() != null) {
            throw new AssertionError("the source failed", error.get());
        }
        if (item.get() == null) {
            throw new AssertionError("no answer in 10 s");
        }
        return item.get();
    }
}
