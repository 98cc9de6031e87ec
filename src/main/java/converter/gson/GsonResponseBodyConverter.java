/*
 * Turns a DownloadResponse body into a value of type T through a Gson TypeAdapter. It reuses or
 * creates the character reader cached on the response, decoding with the content type's charset or
 * falling back to UTF-8. It then reads one value, requires the JSON document to end there, and
 * closes the response whether reading succeeds or fails.
 */
package converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.nio.charset.Charset;

import http.ContentType;
import http.DownloadResponse;

import stream.BodySource;

import text.Charsets2;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object body) throws IOException {
        DownloadResponse value = (DownloadResponse) body;
        Gson gson = this.gson;
        // Create the response's character reader once and cache it on the response
        DownloadResponse.CharReader responseCharStream = value.charReader;
        if (responseCharStream == null) {
            BodySource source = value.source();
            ContentType contentType = value.contentType();
            Charset charset;
            // UTF-8 is used both when there is no content type and when charset(UTF_8) returns
            // null.
            if (contentType == null || (charset = contentType.charset(Charsets2.UTF_8)) == null) {
                charset = Charsets2.UTF_8;
            }
            responseCharStream = new DownloadResponse.CharReader(source, charset);
            // Storing the reader lets any later read of this same response reuse it rather than
            // wrapping the source a second time.
            value.charReader = responseCharStream;
        }
        JsonReader newJsonReader = gson.newJsonReader(responseCharStream);

        try {
            T read = adapter.read(newJsonReader);
            // Trailing data after the first value, such as {"a":1}{"b":2}, fails this check and
            // raises JsonIOException instead of being silently ignored.
            if (newJsonReader.peek() == JsonToken.END_DOCUMENT) {
                return read;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            value.close();
        }
    }
}
