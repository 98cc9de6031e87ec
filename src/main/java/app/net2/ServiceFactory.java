package app.net2;

import app.event.DownloadApi;
import app.net.ApiClientFactory;
import app.text.StringDecoder;

import retrofit2.Retrofit;

public class ServiceFactory {

    public static Retrofit defaultRetrofit;
    public static Retrofit longTimeoutRetrofit;

    /**
     * Builds the shared client on first use with a timeout value of 15, then reuses it for every
     * later service.
     */
    public static <T> T createService(Class<T> tClass) {
        if (defaultRetrofit == null) {
            defaultRetrofit = ApiClientFactory.createApiService(
                    StringDecoder.decode(-668508154110L),
                    15
            );
        }
        return defaultRetrofit.create(tClass);
    }

    public static final class ApiHolder {
        public static DownloadApi downloadApi;

        static {
            // Runs once, on first access to ApiHolder, so the 150 timeout client is only built
            // when downloadApi is needed.
            if (longTimeoutRetrofit == null) {
                longTimeoutRetrofit = ApiClientFactory.createApiService(
                        StringDecoder.decode(-767292401918L),
                        150
                );
            }

            downloadApi = longTimeoutRetrofit.create(DownloadApi.class);
        }
    }
}
