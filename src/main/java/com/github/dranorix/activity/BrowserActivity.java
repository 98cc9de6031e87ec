/*
 * Shows a subscription page in a web view and bridges it to the app's purchase hooks. onCreate
 * reads the page URL from the intent, adds a timestamp parameter, and finishes early when either
 * the URL or the hooks are missing. Otherwise it loads the page and shows the agreement dialog.
 * The page sends commands through the web router, which calls back into refresh, closePage,
 * callBaseData, purchase and getPrice. Replies go back to the page through clientCallback with the
 * index the page supplied. subscribedAction closes the page once a subscription appears that was
 * not there when the page opened.
 */
package com.github.dranorix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.github.dranorix.route.WebRouterManager;
import com.github.dranorix.route.browser.UserWebView;
import com.github.dranorix.route.common.IClose;
import com.github.dranorix.route.common.IRefresh;
import com.github.dranorix.route.data.IBaseData;
import com.github.dranorix.route.subscribe.ISubscribe;
import com.github.dranorix.route.utils.UrlEntity;
import com.github.dranorix.utils.action.MiddleAction0;
import com.github.dranorix.utils.action.MiddleAction1;
import com.google.gson.Gson;
import com.mx.evnelia.pro.R;

import java.util.Collections;
import java.util.HashMap;

import app.util4.SubscriptionPrefs;

import app.host.ActivityHooks;
import app.host.AppBridge;

public class BrowserActivity extends AppCompatActivity implements IRefresh, IClose, IBaseData, ISubscribe {

    public static final int DEFAULT_STATE = 0;
    public UserWebView webView;
    public String url;
    public boolean subscribed;
    public UrlEntity urlEntity;
    public ActivityHooks subscribeManager;
    public boolean payEnabled;

    /**
     * Type 0 dispatcher; its call only queries isDestroyed on this activity.
     */
    public CallbackDispatcher subscribeCallback = new CallbackDispatcher(this,0);

    /**
     * Acts only on a change from unsubscribed to subscribed, measured against the subscribed flag
     * captured in onCreate; the payment-success event is logged only when payEnabled is false.
     */
    public MiddleAction0 subscribedAction = new MiddleAction0() {
        @Override
        public void call() {
            if (!subscribed && SubscriptionPrefs.isSubscribed()) {
                if (!payEnabled) subscribeManager.saveLog("EVENT_SUB_PAYOK");
                Toast.makeText(BrowserActivity.this, "You have already subscribed.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_activity);
        try {
            // A parse failure is printed and leaves url as the raw extra; only a missing or empty
            // URL stops the page below.
            url = getIntent().getStringExtra("key_url");
            if (!TextUtils.isEmpty(url)) {
                urlEntity = new UrlEntity(url);
                // Adds parameter t set to the current time in milliseconds to the page URL, so
                // every open requests a distinct address.
                urlEntity.getParams().put("t", String.valueOf(System.currentTimeMillis()));
                url = urlEntity.toURL();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Without hooks no logging, dialog or purchase call can work, so the activity closes
        // before any web view setup.
        subscribeManager = AppBridge.getInstance().getHooks();
        if (null == subscribeManager) {
            finish();
            return;
        }
        payEnabled = AppBridge.getInstance().appContext.isPayEnabled();
        webView = findViewById(com.ironsource.sdk.mediation.R.id.webView);
        // The page's scheme:// commands go to the web router, which calls this page's IRefresh,
        // IClose, IBaseData and ISubscribe methods.
        webView.setOverrideUrlLoading((view, commandUrl) -> WebRouterManager.getInstance().getWebRouter().route(this, commandUrl));
        webView.setTitle((view, title) -> { });
        webView.loadUrl(url);
        subscribeManager.showAgreementDialog("sub_web", "page", this, subscribeCallback, subscribedAction);
        // Recorded after the agreement dialog is shown, so subscribedAction compares later changes
        // against this state.
        subscribed = SubscriptionPrefs.isSubscribed();
        subscribeManager.saveLog("EVENT_SUB_SHOW");
    }


    @Override
    public void onBackPressed() {
        if (null != webView && webView.canGoBack() && null != webView.getUrl() && !webView.getUrl().contains("file:///")) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void refresh(String url) {
        // An empty argument reloads the stored URL, including the timestamp added in onCreate.
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl(this.url);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void callBaseData(int index) {
        // Replies to the page slot given by index with status 200 and the browser config
        // serialized as JSON; nothing is sent once onDestroy has cleared the web view.
        if (null != webView) {
            Gson gson = new Gson();
            webView.clientCallback(index, true, 200, null, gson.toJson(AppBridge.getInstance().getBrowserConfig()));
        }
    }

    @Override
    public void purchase(String productId) {
        subscribeManager.saveLog("EVENT_SUB_CLICK");
        subscribeManager.showConfirmDialog(this, productId, "sub_web", "page", subscribeCallback, subscribedAction);
    }

    @Override
    public void getPrice(int index, String productId) {
        // An empty product id gets no reply at all; otherwise the price comes back as JSON with a
        // single "data" field.
        if (!TextUtils.isEmpty(productId)) {
            subscribeManager.requestPermission(this, productId, new MiddleAction1<String>() {
                @Override
                public void call(String price) {
                    HashMap map = new HashMap<>(Collections.singletonMap("data", price));
                    Gson gson = new Gson();
                    webView.clientCallback(index, true, 200, null, gson.toJson(map));
                }
            }, "sub_web", "page", subscribeCallback, subscribedAction);
        }
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
        // onCreate may have finished before the hooks were obtained
        if (null != subscribeManager) {
            subscribeManager.showPrivacyDialog(this);
        }
        super.onDestroy();
    }
}
