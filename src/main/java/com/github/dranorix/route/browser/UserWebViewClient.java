package com.github.dranorix.route.browser;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Hands each navigation of the page to its listener first. */
public class UserWebViewClient extends WebViewClient {

    public interface OnShouldOverrideUrlLoading {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    private final OnShouldOverrideUrlLoading listener;

    public UserWebViewClient(OnShouldOverrideUrlLoading listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return listener.shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return listener.shouldOverrideUrlLoading(view, url);
    }
}
