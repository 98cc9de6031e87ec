/*
 * Shows a dialog-style screen built from JSON passed in the "key_news_data" extra, which Gson
 * parses into a DialogBeans object. onCreate binds the views, loads the picture through Glide with
 * a fixed User-Agent header and fills in the title, body and button text. It then wires click
 * listeners that report events to the AppHost held by PushManager.Holder.instance, open the bean's
 * URL through openUrl and close the screen through finishActivity. For type 1 and type 2 beans it
 * records a display event and marks the bean id as shown in LocalDialogStore; type 2 also switches
 * layouts and adds a second button and a dismiss control.
 */
package com.evtavia.fcm.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.evtavia.fcm.beans.DialogBeans;
import com.mx.evnelia.pro.R;

import java.util.Collections;
import java.util.Map;

import app.push.AppHost;

import app.push.PushManager;

import pushutil.LocalDialogStore;

/**
 * 对话框
 */
public class DialogMessageActivity extends Activity {
    public Button button1;
    public Button button2;
    public TextView content;
    public ImageView imageView;
    public View laterButton;
    /**
     * Set once in onCreate and read by every click listener, so the listeners are only registered
     * after parsing succeeds.
     */
    public DialogBeans mDialogBeans;
    public ImageView suspensionButton;
    public TextView titleText;
    public View type1Layout;
    public View type2Layout;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_activity);
        String news = getIntent().getStringExtra("key_news_data");
        // With no extra there is nothing to show, so the task is closed before any parsing or view
        // lookup and no listener is ever attached.
        if (news == null) {
            finishActivity(true);
            return;
        }
        // Values appear only for JSON field names that match DialogBeans; the fields read below
        // are its title, content, button, picture URL, URL, type and id.
        this.mDialogBeans = (DialogBeans) new Gson().fromJson(news, DialogBeans.class);
        this.type1Layout = findViewById(R.id.type1_layout);
        this.type2Layout = findViewById(R.id.type2_layout);
        this.suspensionButton = (ImageView) findViewById(R.id.more_button);
        this.titleText = (TextView) findViewById(R.id.title_text_0483);
        this.content = (TextView) findViewById(R.id.content);
        this.imageView = (ImageView) findViewById(R.id.image_view);
        this.laterButton = findViewById(R.id.later_button);
        this.button1 = (Button) findViewById(R.id.button1);
        this.button2 = (Button) findViewById(R.id.button2);
        // Copied into LazyHeaders below so that every picture request carries this browser
        // User-Agent instead of the loader's default one.
        Map<String, String> map = Collections.singletonMap("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.108 Safari/537.36");
        // A null or empty picture URL shows the bundled placeholder and makes no network request.
        if (TextUtils.isEmpty(this.mDialogBeans.getPicUrl())) {
            this.imageView.setImageResource(R.mipmap.ic_picture_placeholder);
        } else {
            String picUrl = this.mDialogBeans.getPicUrl();
            Drawable placeholder = getResources().getDrawable(R.mipmap.ic_picture_placeholder, null);
            // Load the picture with the request headers, showing the default image while loading
            LazyHeaders.Builder headers = new LazyHeaders.Builder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                headers.addHeader(entry.getKey(), entry.getValue());
            }
            GlideUrl imageUrl = new GlideUrl(picUrl, headers.build());
            // The placeholder option is added only when the resource resolved to a non-null
            // drawable; otherwise the request runs without one.
            RequestBuilder<Drawable> request = Glide.with(this).load(imageUrl);
            (placeholder != null ? request.apply(RequestOptions.placeholderOf(placeholder)) : request).into(this.imageView);
        }
        this.titleText.setText(this.mDialogBeans.getTitle());
        this.content.setText(this.mDialogBeans.getContent());
        this.button1.setText(this.mDialogBeans.getButton());
        // The primary button always reports a "Type1" ok click, whatever the bean type, before
        // opening the URL.
        this.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppHost host = PushManager.Holder.instance.host;
                if (host != null) {
                    host.trackEvent("Type1", "ok", "click");
                }
                DialogMessageActivity.openUrl(DialogMessageActivity.this, DialogMessageActivity.this.mDialogBeans.getUrl());
                // Passing false calls plain finish(), which leaves the task in place, unlike the
                // "later" and back paths, which pass true.
                DialogMessageActivity.this.finishActivity(false);
            }
        });
        // The event label follows the bean type; for any other type no event is sent, but the URL
        // is still opened and the screen closed.
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (DialogMessageActivity.this.mDialogBeans.getType() == 1) {
                    AppHost host = PushManager.Holder.instance.host;
                    if (host != null) {
                        host.trackEvent("Type1", "ok", "click");
                    }
                } else if (DialogMessageActivity.this.mDialogBeans.getType() == 2) {
                    AppHost host = PushManager.Holder.instance.host;
                    if (host != null) {
                        host.trackEvent("Type2", "ok", "click");
                    }
                }
                DialogMessageActivity.openUrl(DialogMessageActivity.this, DialogMessageActivity.this.mDialogBeans.getUrl());
                DialogMessageActivity.this.finishActivity(false);
            }
        });
        // "Later" opens nothing and closes with task removal, the same as pressing back.
        this.laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppHost host = PushManager.Holder.instance.host;
                if (host != null) {
                    host.trackEvent("Type1", "later", "click");
                }
                DialogMessageActivity.this.finishActivity(true);
            }
        });
        // Type 2 reuses the same button label on button2 and shows suspensionButton, which
        // dismisses without opening the URL.
        if (this.mDialogBeans.getType() == 2) {
            this.type1Layout.setVisibility(8);
            this.type2Layout.setVisibility(0);
            this.suspensionButton.setVisibility(0);
            this.button2.setText(this.mDialogBeans.getButton());
            this.button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppHost host = PushManager.Holder.instance.host;
                    if (host != null) {
                        host.trackEvent("Type2", "ok", "click");
                    }
                    DialogMessageActivity.openUrl(DialogMessageActivity.this, DialogMessageActivity.this.mDialogBeans.getUrl());
                    DialogMessageActivity.this.finishActivity(false);
                }
            });
            this.suspensionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppHost host = PushManager.Holder.instance.host;
                    if (host != null) {
                        host.trackEvent("Type2", "exit", "click");
                    }
                    DialogMessageActivity.this.finishActivity(false);
                }
            });
            AppHost host = PushManager.Holder.instance.host;
            if (host != null) {
                host.trackEvent("Type2", "Type2", "display");
            }
            // Only types 1 and 2 send a display event and are marked as shown; any other type
            // value does neither.
            LocalDialogStore.getInstance().markShown(this.mDialogBeans.getId());
        } else if (this.mDialogBeans.getType() == 1) {
            AppHost host2 = PushManager.Holder.instance.host;
            if (host2 != null) {
                host2.trackEvent("Type1", "Type1", "display");
            }
            LocalDialogStore.getInstance().markShown(this.mDialogBeans.getId());
        }
    }

    /**
     * true calls finishAndRemoveTask, which also drops the task; false finishes only this
     * activity.
     */
    public final void finishActivity(boolean startActivity) {
        if (startActivity) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * Back is handled like "later", closing the task rather than only this screen.
     */
    @Override // android.app.Activity
    public final void onBackPressed() {
        finishActivity(true);
    }

    public static void openUrl(DialogMessageActivity activity, String url) {
        try {
            if (url.startsWith("action://")) {
                LocalDialogStore.startActivityByName(activity, url.substring(9), activity.getIntent() != null ? activity.getIntent().getExtras() : null);
            } else {
                Uri uri = Uri.parse(url);
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
    }
}
