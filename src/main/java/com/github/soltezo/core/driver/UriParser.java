package com.github.soltezo.core.driver;

import android.net.Uri;

import com.github.soltezo.core.WebRouter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a command URL such as "scheme://subscribe/getPrice?index=1&productId=p1": host "subscribe",
 * path "getPrice" and the query as its arguments.
 */
public class UriParser {

    public WebRouter.Operating parse(Object context, String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return null;
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> arguments = new LinkedHashMap<>();
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                arguments.put(key, uri.getQueryParameter(key));
            }
        }
        return new WebRouter.Operating(context, url, host, path, arguments);
    }
}
