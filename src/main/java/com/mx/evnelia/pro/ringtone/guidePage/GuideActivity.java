/*
 * Builds the onboarding screen. initViews inflates the guide page into pageViews, makes one
 * indicator flag per page, and hands both lists to the indicator RecyclerView and to a ViewPager2
 * whose swiping is off. Selecting a page updates the indicator's selected position and logs
 * display events. When the notification plan and runtime checks allow it, initViews then either
 * requests POST_NOTIFICATIONS through permissionLauncher or starts an intent built from decoded
 * strings.
 */
package com.mx.evnelia.pro.ringtone.guidePage;

import ads.events.MultiCallback2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.ui.common.BaseActivity;

import java.util.ArrayList;

import app.host.ClickHandler;

import app.adapter.ViewContainerAdapter;
import app.adapter.SelectionAlphaAdapter;

import app.config.PressScaleListener;
import app.config.PlanConfigKt;

import app.analytics.FirebaseAnalyticsHolder;
import app.analytics.EventTracker;

import strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public class GuideActivity extends BaseActivity {
    public ViewPager2 viewPager;
    public ViewContainerAdapter viewPagerAdapter;
    public RecyclerView indicatorView;
    public SelectionAlphaAdapter indicatorAdapter;
    /**
     * Holds one flag per entry of pageViews and is filled in initViews; its size also decides
     * whether the indicator is shown.
     */
    public ArrayList<Boolean> selectedStates = new ArrayList<>();
    public static final int DEFAULT_PAGE = 0;
    public ArrayList<View> pageViews = new ArrayList<View>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public final void setupDarkContent() {

    }

    @Override
    public final void setupLightContent() {

    }

    @Override
    public final void initViews() {
        // Both lists are cleared first so a repeated initViews call does not append duplicate
        // pages or indicator flags.
        selectedStates.clear();
        // 创建页面
        pageViews.clear();

        View view0 = LayoutInflater.from(this).inflate(R.layout.guild_page1,null,false);



        View topLayout = view0.findViewById(R.id.top_layout_bg);
        topLayout.setOnTouchListener(new PressScaleListener());
        topLayout.setOnClickListener(new ClickHandler(this,0));
        view0.findViewById(R.id.guide_next_button).setOnClickListener(new ClickHandler(this,0));
        view0.findViewById(R.id.guide_skip_button).setOnClickListener(new ClickHandler(this,0));
        View adView = view0.findViewById(R.id.guide_ad_sign);
        if(UserManager.getInstance().isProUser()){
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }
        pageViews.add(view0);



        for(int i = 0; i < pageViews.size(); i++) {
            selectedStates.add(false);
        }

        // 找到指示器和ViewPager2
        // 初始化指示器
        indicatorView = findViewById(R.id.indicatorView);
        indicatorAdapter = new SelectionAlphaAdapter(selectedStates);

        // 设置指示器布局管理器为横向
        indicatorView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));

        indicatorView.setAdapter(indicatorAdapter);

        // With the single page added above, selectedStates has size 1, so the indicator is hidden;
        // it appears only once two or more pages exist.
        if(selectedStates.size() <= 1) {
            indicatorView.setVisibility(View.GONE);
        }
        // 设置适配器
        viewPagerAdapter = new ViewContainerAdapter(pageViews);
        viewPager = findViewById(R.id.viewPager);

        viewPager.setAdapter(viewPagerAdapter);
        // User swipes are disabled, so the page changes only when code sets the current item.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(3);

        // 监听页面变化并更新指示器
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 1) {
                    EventTracker
                            .logEvent("S_GUIDEPAGE2_DISPLAY");
                }
                SelectionAlphaAdapter adapter = indicatorAdapter;
                // notifyDataSetChanged rebinds every indicator item, so both the newly selected
                // item and the one selected before redraw.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        });

        EventTracker
                .logEvent("S_GUIDEPAGE1_DISPLAY");
        // The permission flow runs only when all of these hold: the plan value equals
        // DEFAULT_PAGE, the device is on API 33 or later, POST_NOTIFICATIONS is not yet granted,
        // and isNotificationEnabled(true) returns true.
        if(PlanConfigKt.getPermissionGuidePlan() == DEFAULT_PAGE && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && PlanConfigKt.isNotificationEnabled(true)) {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user chose not to be asked again, and either case requests the system
            // dialog directly.
            if(Build.VERSION.SDK_INT >= 33 && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                // The shared analytics instance is created on first use, which lets the null check
                // below pass.
                if(FirebaseAnalyticsHolder.firebaseAnalytics == null){
                    FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                }
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHolder.firebaseAnalytics;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.logEvent("S_SHOW_NOTI",bundle);
                EventTracker.
                        logEventWithPair("permission","notification","request");
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {

                StringDecoder.decode(6201094791622924973L);
                // Any exception from building or starting the intent, such as no activity
                // resolving it, is caught and printed so the guide screen keeps running.
                try {
                    Intent intent = new Intent();
                    intent.setAction(StringDecoder.decode(6201094752968219309L));
                    intent.putExtra(StringDecoder.decode(6201094568284625581L), StringDecoder.decode(6201094417960770221L));
                    startActivity(intent);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void initData() {

    }


    /**
     * Registered in a field initializer so that registration happens during construction, before
     * the activity starts, as registerForActivityResult requires; the permission result goes to a
     * MultiCallback2 built with this activity and 1.
     */
    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MultiCallback2(this, 1));


}
