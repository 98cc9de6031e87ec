/*
 * Retrofit GET of the given URL, streaming the response body instead of buffering it.
 */
package app.event;

import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
