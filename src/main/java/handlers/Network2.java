package handlers;

import com.github.dranorix.utils.action.MiddleAction1;
import com.github.draletro.okhttp.repository.utils.OkHttpUtils;

import java.io.InputStream;
import java.util.Map;

/**
 * The host's GET: requester fetches a URL with the given headers and hands the body's stream to
 * onStream, or the failure to onError (OkHttpUtils.get). While bool is set, UrlRequestTask first
 * tries a reflective entry point instead.
 */
public final class Network2 {
    public static boolean bool;

    public static Requester requester = OkHttpUtils::get;

    private Network2() {
    }

    public interface Requester {
        void fetch(String url, Map<String, String> headers, MiddleAction1<InputStream> onStream,
                   MiddleAction1<Exception> onError);
    }
}
