package com.github.dranorix.route.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Passes the page's load progress and title on. */
public class UserChromeClient extends WebChromeClient {

    public interface UserChromeCallBack {
        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);
    }

    private final UserChromeCallBack callBack;

    public UserChromeClient(UserChromeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        callBack.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        callBack.onReceivedTitle(view, title);
    }
}
