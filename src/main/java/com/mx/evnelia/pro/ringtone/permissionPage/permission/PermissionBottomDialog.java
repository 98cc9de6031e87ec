/*
 * Builds a bottom sheet of four apply targets for a Ring and routes each tap through permission
 * checks. handleItemClick applies at once when write-settings access and the item's runtime
 * permissions are both held. Otherwise it parks the same work in params.actions[0] and launches
 * the permission request. handlePermissionResult then opens the permission page on a permanent
 * denial, asks for write-settings access if it is missing, or runs the parked action. A finished
 * apply reaches ResultCallback, which posts VideoErrorTask to the UI thread.
 */
package com.mx.evnelia.pro.ringtone.permissionPage.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.beans.PermissionBottom;
import com.mx.evnelia.pro.ringtone.utils.PermissionPageUtils;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.ads.model.AdDispatcher;

import app.cache.keys.VideoErrorTask;

import app.permission.bottom.PermissionBottomAdapter;

import app.misc.util.PermissionUtils;
import app.misc.util.RingtoneApplier;
import app.misc.util.ToastHelper;

import app.ui.dialog.AdLoadingDialog;

import app.ad.splash.AppOpenAdUtils;
import app.ad.splash.AdController2;

import app.config.PrefsManager;

import app.analytics.EventTracker;

public final class PermissionBottomDialog extends BottomSheetDialog {
    public static final int DEFAULT_FLAG;
    public RecyclerView recyclerView;
    public PermissionBottomAdapter adapter;
    /**
     * This raw list is shared with the adapter and refilled in the constructor. Its order matches
     * the getIndex values 0 to 3 that handleItemClick switches on.
     */
    public ArrayList permissionItems = new ArrayList();
    /**
     * Set by FullAdListener.onAdRendered when a BaseFullUtils ad arrives, and null until then.
     */
    public BaseFullUtils fullAd = null;
    public AdLoadingDialog adLoader = null;
    public RewardAdMeta rewardMeta;
    /**
     * Appended to an ad key to name pendingAds entries; for example, key "a" with requestId 0
     * gives "a0".
     */
    public int requestId = 0;
    /**
     * Holds ad requests still waiting to be shown. An entry's presence is what lets AdShowCallback
     * or FullAdListener show fullAd, and both remove the entry to prevent a second show.
     */
    public HashMap<String, AdDispatcher> pendingAds = new HashMap();
    public View backgroundView;

    static {
        DEFAULT_FLAG = 0;
    }


    @Override
    public final void dismiss() {
        // If super.dismiss throws, the exception is dropped and releaseRewardAd still runs.
        try {
            super.dismiss();
        } catch (Exception ignored) {

        } finally {
            // Runs on every dismiss, including the one from DismissRunnable and the adapter's
            // close callback.
            AdController2.releaseRewardAd(rewardMeta);
        }
    }

    public PermissionBottomDialog(@NonNull DialogParams params) {
        super(params.activity);

        // params is stored first because the item setup below reads this.params.activity.
        this.params = params;
        int layoutId = R.layout.dialog_permission_bottom;
        setContentView(layoutId);

        // 获取视图引用
        recyclerView = this.findViewById(R.id.rvPermissions);
        backgroundView = this.findViewById(R.id.backgroundView);
        // 设置RecyclerView
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(params.activity, RecyclerView.VERTICAL, false));
        }


        // 初始化适配器
        RingtoneApplier.RingtoneCallback callback = new ResultCallback(params);
        // Every item tap goes to handleItemClick with the same ResultCallback. The adapter's
        // second callback closes the sheet through the overridden dismiss.
        adapter = new PermissionBottomAdapter(permissionItems, bottom -> handleItemClick(this, params, callback, bottom), this::dismiss);
        recyclerView.setAdapter(adapter);

        // 初始化权限数据（根据设备版本动态调整）
        Context context = this.params.activity;

            // 初始化图标
            int currentThemeIndex = PrefsManager.getInstance().getInt("theme_key", 0);
            Drawable drawableSetting= context.getResources().getDrawable(R.drawable.bg_allow_permission_light);
            Drawable drawableImage= context.getResources().getDrawable(R.drawable.icon_storage_permission_light);
            Drawable drawableContact= context.getResources().getDrawable(R.drawable.icon_all_permission_light);
            Drawable drawableFlash= context.getResources().getDrawable(R.drawable.icon_exact_alert_permission_light);

        // The theme switch runs only when backgroundView exists, so without it the light set stays
        // even for index 0. Index 0 picks the dark set and index 1 the light set. Any other value
        // keeps the defaults and leaves the background color unchanged.
        if (backgroundView != null) {
            switch (currentThemeIndex) {
                case 0:
                    drawableSetting= context.getResources().getDrawable(R.drawable.bg_allow_permission_dark);
                    drawableImage= context.getResources().getDrawable(R.drawable.icon_storage_permission_dark);
                    drawableContact= context.getResources().getDrawable(R.drawable.icon_all_permission_dark);
                    drawableFlash= context.getResources().getDrawable(R.drawable.icon_exact_alert_permission_dark);
                    backgroundView.setBackgroundColor(Color.parseColor("#3C204E")); // 完全不透明

                    break;
                case 1:
                    drawableSetting= context.getResources().getDrawable(R.drawable.bg_allow_permission_light);
                    drawableImage= context.getResources().getDrawable(R.drawable.icon_storage_permission_light);
                    drawableContact= context.getResources().getDrawable(R.drawable.icon_all_permission_light);
                    drawableFlash= context.getResources().getDrawable(R.drawable.icon_exact_alert_permission_light);
                    backgroundView.setBackgroundColor(Color.parseColor("#303030")); // 完全不透明
                    break;

            }
        }

        permissionItems.clear();
        // On API 33 and above, items 0 to 2 ask for no runtime permissions and item 3 asks only
        // for contacts. Below API 33, every item asks for both external-storage permissions, and
        // item 3 adds contacts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionItems.add(new PermissionBottom(0,drawableSetting, context.getString(R.string.whoops_got_interrupted_permission), new String[]{}));
            permissionItems.add(new PermissionBottom(1,drawableImage, context.getString(R.string.whoops_got_interrupted_permission_two), new String[]{}));

            permissionItems.add(new PermissionBottom(2,drawableContact, context.getString(R.string.whoops_got_interrupted_permission_three), new String[]{}));

            permissionItems.add(new PermissionBottom(3,drawableFlash, context.getString(R.string.whoops_got_interrupted_permission_four), new String[]{

                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS}));

        } else {
            permissionItems.add(new PermissionBottom(0, drawableSetting,context.getString(R.string.whoops_got_interrupted_permission),  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}));
            permissionItems.add(new PermissionBottom(1, drawableImage,context.getString(R.string.whoops_got_interrupted_permission_two),  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}));

            permissionItems.add(new PermissionBottom(2, drawableContact,context.getString(R.string.whoops_got_interrupted_permission_three), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}));


            permissionItems.add(new PermissionBottom(3, drawableFlash,context.getString(R.string.whoops_got_interrupted_permission_four),  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS}));

        }
        // 通知适配器数据已更新
        adapter.notifyDataSetChanged();
    }


    /**
     * Assigned once in the constructor. FullAdListener and AdShowCallback read params.activity
     * from it to check whether the screen is still alive.
     */
    public DialogParams params;

    /**
     * Holds the state a tap needs, shared with the host. Slot 0 of actions stores the work
     * deferred until permissions are granted, so the array must have at least one element before a
     * tap that lacks permissions.
     */
    public static final class DialogParams {
        public ActivityResultLauncher<String[]> permissionLauncher;
        public ActivityResultLauncher<Ring> ringtoneLauncher;

        public Activity activity;
        @Nullable public final LottieAnimationView animationView;
        public final Ring ring;
        public Action0[] actions;
        public boolean autoApply;

        public DialogParams(Activity activity, LottieAnimationView animationView, Ring ring, ActivityResultLauncher<String[]> permissionLauncher, ActivityResultLauncher<Ring> ringtoneLauncher, Action0[] actions, boolean autoApply) {
            this.permissionLauncher = permissionLauncher;
            this.ringtoneLauncher = ringtoneLauncher;
            this.activity = activity;
            this.animationView = animationView;
            this.ring = ring;
            this.actions = actions;
            this.autoApply = autoApply;
        }
    }


    /**
     * Receives the apply completion from RingtoneApplier. It holds the outer dialog in a field so
     * DismissRunnable can reach dismiss.
     */
    public final class ResultCallback implements RingtoneApplier.RingtoneCallback {
        public final PermissionBottomDialog dialog = PermissionBottomDialog.this;
        public final DialogParams params;

        ResultCallback(DialogParams params) {
            this.params = params;
        }

        /**
         * The post-apply step (VideoErrorTask kind 1: the set-ringtone flag, the set-ringtone ad,
         * then DismissRunnable's toast and dismissal) does nothing once the activity is destroyed.
         */
        public final void onComplete() {
            DialogParams dialogParams = params;
            // 切换到主线程关闭弹窗
            dialogParams.activity.runOnUiThread(new VideoErrorTask(this, dialogParams, 1));
        }
    }


    /**
     * Logs the apply event on every tap, then either applies right away or defers the work. The
     * index picks the target: 0 ringtone, 1 notification and 2 alarm go through RingtoneApplier
     * with the callback. Index 3 goes to ringtoneLauncher instead, so no callback fires for it
     * here. Any other index does nothing.
     */
    public static void handleItemClick(PermissionBottomDialog dialog, DialogParams params, RingtoneApplier.RingtoneCallback callback, PermissionBottom bottom) {
        Objects.requireNonNull(dialog);

        EventTracker.logEvent("S_RINGTONE_APPLY");

        // Both checks are needed, because write-settings access is a special grant that a runtime
        // permission prompt does not cover.
        boolean hasAllPermissions = Settings.System.canWrite(params.activity) && PermissionUtils.hasAllPermissions(params.activity, bottom.getRequestPermissions());
        if (hasAllPermissions) {
            switch (bottom.getIndex()) {
                case 0: {
                    RingtoneApplier.setRingtone(params.activity, params.ring, RingtoneManager.TYPE_RINGTONE, callback);
                    break;
                }
                case 1: {
                    RingtoneApplier.setRingtone(params.activity, params.ring, RingtoneManager.TYPE_NOTIFICATION, callback);
                    break;
                }
                case 2: {
                    RingtoneApplier.setRingtone(params.activity, params.ring, RingtoneManager.TYPE_ALARM, callback);
                    break;
                }
                case 3: {
                    params.ringtoneLauncher.launch(params.ring);
                    break;
                }
            }

        } else {
            // 保存待执行任务，授权完成后再执行
            params.actions[0] = new Action0() {
                @Override
                public void call() {
                    if (Settings.System.canWrite(params.activity) && PermissionUtils.hasAllPermissions(params.activity, bottom.getRequestPermissions())) {
                        switch (bottom.getIndex()) {
                            case 0: {
                                RingtoneApplier.setRingtone(params.activity, params.ring, RingtoneManager.TYPE_RINGTONE, callback);
                                break;
                            }
                            case 1: {
                                RingtoneApplier.setRingtone(params.activity, params.ring, RingtoneManager.TYPE_NOTIFICATION, callback);
                                break;
                            }
                            case 2: {
                                RingtoneApplier.setRingtone(params.activity, params.ring, RingtoneManager.TYPE_ALARM, callback);
                                break;
                            }
                            case 3: {
                                params.ringtoneLauncher.launch(params.ring);
                                break;
                            }
                        }
                    }
                }
            };
            // Only the permission prompt starts here. handlePermissionResult runs the parked
            // action only when it is given this same actions array.
            params.permissionLauncher.launch(bottom.getRequestPermissions());
        }

    }


    /**
     * Takes the result map of permission name to Boolean. Any denial ends the call. If a denied
     * permission also has no rationale to show, as usually happens after the user chose not to be
     * asked again, the app's permission page opens. When every entry is granted (an empty map
     * counts as granted), missing write-settings access is requested through launcher with a null
     * input, followed by a toast. Otherwise actions[0] runs if it is present.
     */
    public static void handlePermissionResult(Activity activity, Map result, ActivityResultLauncher launcher, Action0[] actions) {

        boolean allGranted = true;
        Iterator iterator = result.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!((Boolean) entry.getValue()).booleanValue()) {
                allGranted = false;
                break;
            }
        }
        if (allGranted == false) {
            // 存在不再提示的权限时跳转到权限设置页
            boolean permanentlyDenied = false;
            iterator = result.entrySet().iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                Map.Entry entry = (Map.Entry) iterator.next();
                if (!((Boolean) entry.getValue()).booleanValue()
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, (String) entry.getKey())) {
                    permanentlyDenied = true;
                    break;
                }
            }
            if (permanentlyDenied) {
                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(activity);
                permissionPageUtils.openPermissionPage();
            }
            return;
        }
        if (Settings.System.canWrite(activity)) {
            // If no tap was deferred, nothing runs here, and granting permissions alone applies
            // nothing.
            if (actions != null && actions.length > 0 && actions[0] != null) {
                Action0 action0 = actions[0];
                action0.call();
            }
        } else {
            // 尚无修改系统设置权限，先去申请
            launcher.launch(null);
            AppOpenAdUtils.adLoading = true;

            // Posted 1000 ms after the settings launch through App.postOnMainDelayed, so it runs
            // on the main thread after the launch has begun.
            App.postOnMainDelayed(() -> ToastHelper.showCustomToast(activity, "Allow modify system settings", false), 1000L);
        }
        return;
    }


}
