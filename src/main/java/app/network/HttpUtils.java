/*
 * Collects helpers for a Volley-based network stack: building a 304 result from the cached entry,
 * reading a response stream through pooled buffers, pairing an error message with its error, and
 * logging slow or debug responses.
 */
package app.network;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class HttpUtils {

    /**
     * 构建304响应
     */
    public static NetworkResponse buildNotModifiedResponse(Request<?> request, long elapsedMs, List<Header> responseHeaders) {
        Cache.Entry entry = request.getCacheEntry();
        // Without a cache entry, the 304 result has no body and only the server's headers.
        if (entry == null) {
            return new NetworkResponse(304, null, true, elapsedMs, responseHeaders);
        }

        // 合并缓存和响应头（响应头优先）
        TreeSet<String> conflicts = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        // A cached header is copied only when no response header has the same name, ignoring case.
        // Example: response ETag with cached etag and Date gives the response ETag plus the cached
        // Date.
        if (!responseHeaders.isEmpty()) {
            for (Header h : responseHeaders) conflicts.add(h.getName());
        }

        ArrayList<Header> merged = new ArrayList<>(responseHeaders);

        List<Header> cachedHeaders = entry.allResponseHeaders;
        if (cachedHeaders != null) {
            if (!cachedHeaders.isEmpty()) {
                for (Header h : entry.allResponseHeaders) {
                    if (conflicts.contains(h.getName())) continue;
                    merged.add(h);
                }
            }
        } else if (!entry.responseHeaders.isEmpty()) {
            for (Map.Entry<String, String> es : entry.responseHeaders.entrySet()) {
                if (conflicts.contains(es.getKey())) continue;
                merged.add(new Header(es.getKey(), es.getValue()));
            }
        }

        // The body comes from the cache entry, since the 304 response itself has none.
        return new NetworkResponse(304, entry.data, true, elapsedMs, merged);
    }

    /**
     * 读取 InputStream 数据到字节数组
     */
    public static byte[] readInputStream(InputStream stream, int size, ByteArrayPool pool) throws IOException {
        PooledByteArrayOutputStream buffer = new PooledByteArrayOutputStream(pool, size);
        byte[] tmp = null;
        try {
            // Reads through a scratch buffer taken from the pool and copies each chunk into the
            // pooled output stream.
            tmp = pool.getBuf(1024);
            int len;
            while ((len = stream.read(tmp)) != -1) {
                buffer.write(tmp, 0, len);
            }
            return buffer.toByteArray();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                VolleyLog.e("Error occurred when closing InputStream");
            }
            pool.returnBuf(tmp);
            buffer.close();
        }
    }

    /**
     * 错误结果封装
     */
    public static final class ErrorResult2 {
        public final String message;
        public final VolleyError error;

        public ErrorResult2(String message, VolleyError error) {
            this.message = message;
            this.error = error;
        }
    }

    /**
     * 打印响应日志
     */
    public static void logResponse(long duration, Request<?> request, byte[] body, int statusCode) {
        // Logs every response when debug logging is on, and otherwise only those that took over
        // 3000 ms.
        if (VolleyLog.DEBUG || duration > 3000) {
            VolleyLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                    request, duration, (body != null ? body.length : "null"), statusCode,
                    request.getRetryPolicy().getCurrentRetryCount());
        }
    }
}
