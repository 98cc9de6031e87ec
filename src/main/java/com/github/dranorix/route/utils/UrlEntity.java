package com.github.dranorix.route.utils;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** A URL taken apart into its address and query parameters, which can be changed and put back. */
public class UrlEntity {
    private final String base;
    private final String fragment;
    private final Map<String, String> params = new LinkedHashMap<>();

    public UrlEntity(String url) {
        Uri uri = Uri.parse(url);
        fragment = uri.getEncodedFragment();
        base = uri.buildUpon().clearQuery().fragment(null).build().toString();
        for (String key : uri.getQueryParameterNames()) {
            params.put(key, uri.getQueryParameter(key));
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String toURL() {
        Uri.Builder builder = Uri.parse(base).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        if (fragment != null) {
            builder.encodedFragment(fragment);
        }
        return builder.build().toString();
    }
}
