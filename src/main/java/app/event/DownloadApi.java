package app.event;

import app.http.DownloadResponse;
import app.stream.MessageSource;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    /**
     * Streaming hands the body back unbuffered, so large downloads can be read as they arrive.
     */
    @Streaming
    @GET
    MessageSource<DownloadResponse> download(@Url String url);
}
