package app.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.http.DownloadResponse;
import app.http.MediaType;
import app.io.BufferedDataSource;
import app.io.DataSources;
import app.io.RealBufferedDataSource;
import app.ui.events.EventCallback;

/**
 * Wraps a response so that reading its body reports progress for url to listener. Length and type
 * come from delegate.
 */
public final class StreamingBody extends DownloadResponse {
    public final EventCallback listener;
    public final DownloadResponse delegate;
    public RealBufferedDataSource cachedSource;
    public final String url;

    public StreamingBody(String url, DownloadResponse delegate, EventCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
        this.url = url;
    }

    @NonNull
    @Override
    public final BufferedDataSource source() {
        // Built once and reused, so every caller shares one counting stream and its byte total is
        // never reset.
        if (cachedSource == null) {
            this.cachedSource = (RealBufferedDataSource) DataSources.buffer(
                    new ByteCountingSource(this, delegate.source())
            );
        }
        return cachedSource;
    }

    @Override
    public final long contentLength() {
        return delegate.contentLength();
    }

    @Nullable
    @Override
    public final MediaType contentType() {
        return delegate.contentType();
    }
}
