package com.github.dranorix.route.browser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class UserWebView extends WebView {

    public static final String TAG = "UserWebView";

    public final static String scheme = "scheme://";

    private String defaultUA;

    private ProgressBar progressBar;

    private Handler handler = new Handler(Looper.getMainLooper());

    private UserWebViewClient.OnShouldOverrideUrlLoading overrideUrlLoading;

    public void setTitle(OnReceivedTitle title) {
        this.title = title;
    }

    private OnReceivedTitle title;

    public UserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar = progressBar;
        // The bar is 3 dp tall; at density 2.75 that is 8.25, truncated to 8 px.
        int ph = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, ph, 0, 0);

        progressBar.setLayoutParams(lp);
        addView(progressBar);

        setWebChromeClient(new UserChromeClient(new UserChromeClient.UserChromeCallBack() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 hides the bar, and any lower value shows it again, so a new load after
                // completion displays progress once more.
                if (newProgress == 100) {
                    UserWebView.this.progressBar.setVisibility(GONE);
                } else {
                    if (UserWebView.this.progressBar.getVisibility() == GONE) {
                        UserWebView.this.progressBar.setVisibility(VISIBLE);
                    }

                    UserWebView.this.progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (UserWebView.this.title == null) {
                    return;
                }

                if (TextUtils.isEmpty(title)) {
                    return;
                }

                // The page title reported for an unavailable page never reaches the listener.
                if ("网页不可用".equals(title)) {
                    return;
                }
                UserWebView.this.title.onReceivedTitle(view, title);
            }
        }));

        WebSettings settings = getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDefaultTextEncodingName("gb2312");

        setDefaultUA(settings.getUserAgentString());

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
    }

    boolean shouldOverride(WebView view, String s) {
        Log.d(TAG, "setOverrideUrlLoading:" + s);
        if (s == null) {
            return false;
        }

        if (s.startsWith(scheme)) {
            return overrideUrlLoading.shouldOverrideUrlLoading(view, s.replaceAll(" ", ""));
        }

        return false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        // The bar is moved by the scroll offset, so it stays at the visible top instead of
        // scrolling away with the content.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    void loadUrlOnMain(String s) {
        loadUrl(s);
    }

    public void clientCallback(int type, boolean flag, int flag2, String extraTxt, String extraInfo) {

        if (!TextUtils.isEmpty(extraInfo)) {
            // Backslashes are escaped before quotes; the reverse order would double the backslash
            // added for each quote. For example, say "hi" becomes say \"hi\". A null value is
            // formatted as the text null.
            extraInfo = extraInfo.replace("\\", "\\\\").replaceAll("\"", "\\\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r").replace("%", "\\x25");
        }

        if (!TextUtils.isEmpty(extraTxt)) {
            extraTxt = extraTxt.replace("\\", "\\\\").replaceAll("\"", "\\\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r").replace("%", "\\x25");
        }

        String s = String.format("javascript:clientCallback(%s,%s,%s,\"%s\",\"%s\")",
                type,
                flag,
                flag2,
                extraTxt,
                extraInfo);

        // loadUrl has to run on the main thread; from any other thread the call is posted to the
        // main-looper handler as DispatchRunnable kind 0.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(s);
            Log.d(TAG, "clientCallback:" + s);
            return;
        }

        // 切到主线程执行
        handler.post(new DispatchRunnable(this, s, 0));
    }

    @Override
    public void loadUrl(String url) {
        Log.d(TAG, "loadUrl:" + url);
        super.loadUrl(url);
    }


    public void setOverrideUrlLoading(UserWebViewClient.OnShouldOverrideUrlLoading client) {
        // Assigned before the client is installed, because that client forwards to shouldOverride,
        // which calls overrideUrlLoading.
        overrideUrlLoading = client;
        Log.d(TAG, "setOverrideUrlLoading:");
        setWebViewClient(new UserWebViewClient(new EventForwarder(this)));
    }


    public String getDefaultUA() {
        return defaultUA;
    }

    public void setDefaultUA(String defaultUA) {
        this.defaultUA = defaultUA;
    }

    public interface OnReceivedTitle {
        void onReceivedTitle(WebView webView, String title);
    }

}
