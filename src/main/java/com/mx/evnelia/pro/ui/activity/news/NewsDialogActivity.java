/*
 * Top-aligned, full-width dialog that shows one unread news item from NewsRepository.
 * onActivityCreate sets the static isShowing flag, stores the current time under a decoded
 * preference key and wires the buttons, and it removes the task when no unread item exists.
 * Otherwise it fills in the image, source and title, sets the native icon from StatConfig, reports
 * a display through NewsUtils and starts home-key detection. Read opens RingtoneInfoDetailActivity
 * with the item, and settings opens NewsFeedActivity in a new task. Close, back, home and recent
 * apps all remove the task, and onDestroy unregisters the receiver and clears isShowing.
 */
package com.mx.evnelia.pro.ui.activity.news;

import app.stats.StatConfig;
import app.config.PressScaleListener;
import app.config.PrefsManager;
import app.news2.NewsRepository;

import text.codec.core.StringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adad.utils.NewsUtils;

import org.apache.commons.base.BaseActivity;
import com.mx.evnelia.pro.statistics.utils.HomeKeyDetect;

public class NewsDialogActivity extends BaseActivity {
    /**
     * Public and static, true from onActivityCreate until onDestroy, so other code can check
     * whether this dialog is up.
     */
    public static boolean isShowing = false;
    public NewsAdapterBeans news;
    public HomeKeyDetect homeKeyDetector = null;

    public TextView sourceView, titleView;
    public ImageView newsImage, nativeIcon;


    public void onSettingClick(View view) {
        try {
            // Any failure while building or starting the intent falls to the catch block, which
            // removes this task instead of only finishing.
            final Intent intent = new Intent(this, Class.forName(NewsFeedActivity.class.getName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finishAndRemoveTask();
        }
    }

    public void onCloseClick(View view) {
        backPressed();
    }

    public void onReadClick(View view) {
        // news is null when onActivityCreate returned early, so no detail page is opened with an
        // empty item.
        if (news == null) {
            finishAndRemoveTask();
            return;
        }
        try {
            final Intent intent = new Intent(this, Class.forName(RingtoneInfoDetailActivity.class.getName()));
            // The extra keys must match what RingtoneInfoDetailActivity reads.
            intent.putExtra(StringDecoder.decode(1035526783574436290L), news);
            intent.putExtra(StringDecoder.decode(1035526736329796034L), StringDecoder.decode(1035526714854959554L));
            startActivity(intent);
            finish();
            // The click is reported only after startActivity returned normally; an exception skips
            // the report.
            NewsUtils.newsDialogClick();
        } catch (Exception e) {
            e.printStackTrace();
            finishAndRemoveTask();
        }
    }

    @Override
    public void backPressed() {
        finishAndRemoveTask();
    }


    /**
     * Every exception is swallowed, so the dialog still runs without home-key detection;
     * homeKeyDetector then stays null and onDestroy skips unregistering.
     */
    public final void initKey() {
        try {
            homeKeyDetector = new HomeKeyDetect(this, new HomeKeyDetect.OnHomeKeyListener() {
                @Override
                public void onHome() {
                    try {
                        finishAndRemoveTask();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onRecentApps() {
                    try {
                        finishAndRemoveTask();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onLock() {

                }
            });
        } catch (Exception e) {

        }
    }


    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_external);
        isShowing = true;
        // The timestamp is written before the unread check, so it is stored even when the dialog
        // closes right away.
        PrefsManager.getInstance().putLong(StringDecoder.decode(1035526916718422466L), System.currentTimeMillis());
        sourceView = (TextView) findViewById(R.id.tvSource);
        newsImage = (ImageView) findViewById(R.id.ivNewsImage);
        titleView = (TextView) findViewById(R.id.newsTitle);
        LinearLayout placeHolder = (LinearLayout) findViewById(R.id.placeHolder);
        nativeIcon = (ImageView) findViewById(R.id.nativeIcon);

        findViewById(R.id.ivRead).setOnTouchListener(new PressScaleListener());
        findViewById(R.id.ivClose).setOnTouchListener(new PressScaleListener());
        findViewById(R.id.ivRead).setOnClickListener(this::onReadClick);
        findViewById(R.id.btnSetting).setOnClickListener(this::onSettingClick);
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        news = NewsRepository.getUnreadNews();
        if (news == null) {
            finishAndRemoveTask();
            return;
        }
        if (!TextUtils.isEmpty(news.getUrlToImage())) {
            Glide.with(this).load(news.getUrlToImage()).apply(RequestOptions.placeholderOf(R.mipmap.ic_news_nopic))
                    .into(newsImage);
        }

        // The author is inserted into a decoded format pattern; when there is no author the source
        // view keeps its layout text.
        if (news.getAuthor() != null && !TextUtils.isEmpty(news.getAuthor())) {
            sourceView.setText(String.format(StringDecoder.decode(1035526787869403586L), news.getAuthor()));
        }

        if (!TextUtils.isEmpty(news.getTitle())) {
            titleView.setText(this.news.getTitle());
        }

        if (StatConfig.getInstance().isEnabled()) {
            nativeIcon.setVisibility(View.GONE);
        } else {
            nativeIcon.setVisibility(View.VISIBLE);
        }
        // -1 is MATCH_PARENT, -2 is WRAP_CONTENT and 48 is Gravity.TOP, so the dialog spans the
        // screen width, sits at the top and is only as tall as its content.
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = 48;
        getWindow().setAttributes(layoutParams);
        // Outside touches do not dismiss it; only the buttons, back, home or recent apps close it.
        setFinishOnTouchOutside(false);
        // The display is reported only once an item is bound, never on the early-exit path.
        NewsUtils.newsDialogDisplay();
        initKey();
    }


    @Override
    public void onDestroy() {
        try {
            if (homeKeyDetector != null)
                homeKeyDetector.unregisterReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NewsDialogActivity.isShowing = false;
        super.onDestroy();
    }


}
