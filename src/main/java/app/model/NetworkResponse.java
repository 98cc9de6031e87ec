/*
 * Holds one HTTP result: status, body, headers, a not-modified flag and elapsed time. It keeps a
 * header map and a header list side by side, deriving whichever one a constructor is not given.
 * Both shorter constructors pass through to the six-argument one.
 */
package app.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.android.volley.Header;

public final class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    @Nullable
    public final Map<String, String> headers;
    @Nullable
    public final List<Header> allHeaders;
    public final boolean notModified;
    public final long networkTimeMs;

    // 合并构造函数
    public NetworkResponse(int sc, byte[] d, @Nullable Map<String, String> hMap, @Nullable List<Header> hList, boolean nm,
                           long time) {
        statusCode = sc;
        data = d;
        headers = hMap;
        // The list is wrapped read-only, while the map is stored exactly as given.
        allHeaders = (hList == null) ? null : Collections.unmodifiableList(hList);
        notModified = nm;
        networkTimeMs = time;
    }

    // 构造函数，使用Header列表
    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs,
                           @Nullable List<Header> headers) {
        // The map is built from the list, so lookups by header name ignore case.
        this(statusCode, data, buildHeaderMap(headers), headers, notModified, networkTimeMs);
    }

    // 兼容旧版的构造函数，只接受数据和headers
    @Deprecated
    public NetworkResponse(byte[] data, @Nullable Map<String, String> headers) {
        // Fills in status 200, not-modified false and time 0, and orders the header list by the
        // map's iteration order.
        this(200, data, headers, buildHeaderList(headers), false, 0);
    }

    // 辅助方法，用于构建headers映射
    private static Map<String, String> buildHeaderMap(@Nullable List<Header> headers) {
        Map<String, String> headerMap = null;
        // A null list gives a null map and an empty list gives an empty map, so unknown headers
        // stay distinct from no headers.
        if (headers == null) {
            headerMap = null;
        } else if (headers.isEmpty()) {
            headerMap = Collections.emptyMap();
        } else {
            // With case-insensitive keys, get("content-type") finds "Content-Type"; when two
            // headers share a name, the later one in the list wins.
            headerMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Header header : headers) {
                headerMap.put(header.getName(), header.getValue());
            }
        }
        return headerMap;
    }

    // 辅助方法，用于构建headers列表
    private static List<Header> buildHeaderList(@Nullable Map<String, String> headers) {
        List<Header> headerList = null;
        if (headers == null) {
            headerList = null;
        } else if (headers.isEmpty()) {
            headerList = Collections.emptyList();
        } else {
            headerList = new ArrayList<>(headers.size());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerList.add(new Header(entry.getKey(), entry.getValue()));
            }
        }
        return headerList;
    }
}
