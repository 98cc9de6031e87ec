/*
 * Wraps a ResponseBody to report download progress. Length and type are taken straight from the
 * delegate. source() builds, once, a buffered ByteCountingSource over the delegate's source, and
 * that source sends the url and byte counts to listener as the body is read.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.events.EventCallback;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

public final class StreamingBody extends ResponseBody {
    public final EventCallback listener;
    public final ResponseBody delegate;
    public BufferedSource cachedSource;
    public final String url;

    public StreamingBody(String url, ResponseBody delegate, EventCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
        this.url = url;
    }

    @NonNull
    @Override
    public final BufferedSource source() {
        // Cached because a second wrapper would start its own count at zero and report wrong
        // progress.
        if (cachedSource == null) {
            this.cachedSource = Okio.buffer(new ByteCountingSource(this, delegate.source()));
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
