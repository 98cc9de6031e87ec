package app.net2;

import app.event.DownloadApi;
import app.net.ApiClientFactory;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;

import retrofit2.Retrofit;

public class ServiceFactory {

    public static Retrofit defaultRetrofit;
    public static Retrofit longTimeoutRetrofit;

    /**
     * The servers' own addresses are hidden strings; the address is a setting instead: the
     * system property server.address, else the string resource server_address (this machine).
     */
    public static String serverAddress() {
        String address = System.getProperty("server.address");
        return address != null ? address : App.helper.getAppContext().getString(R.string.server_address);
    }

    /**
     * Builds the shared client on first use with a timeout value of 15, then reuses it for every
     * later service.
     */
    public static <T> T createService(Class<T> tClass) {
        if (defaultRetrofit == null) {
            defaultRetrofit = ApiClientFactory.createApiService(serverAddress(), 15);
        }
        return defaultRetrofit.create(tClass);
    }

    public static final class ApiHolder {
        public static DownloadApi downloadApi;

        static {
            // Runs once, on first access to ApiHolder, so the 150 timeout client is only built
            // when downloadApi is needed.
            if (longTimeoutRetrofit == null) {
                longTimeoutRetrofit = ApiClientFactory.createApiService(serverAddress(), 150);
            }

            downloadApi = longTimeoutRetrofit.create(DownloadApi.class);
        }
    }
}
