/*
 * Adapts one stored target to five callback interfaces, and each method casts that target to the
 * type it needs, so an instance only works through the method that matches what it was built with.
 * then copies a Play Services task outcome into a TaskCompletionSource. accept refreshes a dynamic
 * wallpaper screen, and call(Object) recovers a native ad after an error by reloading it.
 * onActivityResult forwards permission results, and call() finishes a successful SVIP subscription
 * purchase. The methods share no state beyond the final target.
 */
package app.handlers;

import androidx.activity.result.ActivityResultCallback;
import com.mx.evnelia.pro.statistics.utils.AppConfig;

import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.nativead.NativeCustom;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.NewContentActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoSVipActivity;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.player2.WallpaperFragment;

import ui.wallpaper.dynamic.DynamicWallpaperFragment;

import app.data.RingRepository;

import app.analytics.EventTracker;

import app.strings2.StringDecoder2;


import kotlin.jvm.internal.Intrinsics;

import app.ui.tasks.MultiTaskRunnable;
import app.ui.tasks.ViewStateRunnable;

import app.ads3.DebugUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class AppCallback implements Continuation, Consumer, Action1, ActivityResultCallback, Action0 {
    /**
     * Set once by the constructor; its runtime type must match whichever callback method is
     * invoked, otherwise the cast in that method throws ClassCastException.
     */
    public final Object target;

    @Override 
    public Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) target;
        // A failed task whose exception is null, such as a cancelled one, leaves the source
        // incomplete; setResult and setException throw if the source was already completed
        // elsewhere.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else if (task.getException() != null) {
            source.setException(task.getException());
        }
        // Returning null makes this continuation's own task succeed with a null result, whatever
        // the source's outcome.
        return null;
    }
   
    @Override
    public void accept(Object obj) {
        DynamicWallpaperFragment dynamicWallpaperFragment = (DynamicWallpaperFragment) target;
        List list = (List) obj;
        int i = DynamicWallpaperFragment.defaultPosition;
        Objects.requireNonNull(dynamicWallpaperFragment);
        // An empty "video wallpaper" list posts MultiTaskRunnable kind 3 to the UI thread instead
        // of loading directly; the cast requires the repository to return an ArrayList.
        if (((ArrayList) RingRepository.loadWallPapersByLogic("video wallpaper")).size() <= 0) {
            dynamicWallpaperFragment.requireActivity().runOnUiThread(new MultiTaskRunnable(dynamicWallpaperFragment, 3));
        } else {
            dynamicWallpaperFragment.loadWallpapers();
        }

        // Runs in both branches after the load or the posted runnable, then the static
        // WallpaperFragment.sFirstShow flag is cleared.
        dynamicWallpaperFragment.requireActivity().runOnUiThread(new ViewStateRunnable(dynamicWallpaperFragment, 1));
        WallpaperFragment.sFirstShow = false;
    }


    @Override
    public void call(Object obj) {
        NativeCustom nativeCustom = (NativeCustom) target;
        Throwable th = (Throwable) obj;
        // Throws if the native ad target is null, before anything is logged or destroyed.
        Intrinsics.checkNotNullParameter(nativeCustom, StringDecoder2.decode(-52194589111804L));
        DebugUtils.log(StringDecoder2.decode(-52224653882876L) + th.getMessage());
        // The current ad is destroyed before a new load with the same request, and a failure of
        // that reload is only printed, never rethrown to the caller.
        nativeCustom.onDestroy();
        try {
            nativeCustom.getLoader().loadAd(nativeCustom.getRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

       @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        NewContentActivity newContentActivity = (NewContentActivity) target;
        Map map = (Map) obj;
        NewContentActivity.Starter starter = NewContentActivity.Starter;
        Intrinsics.checkNotNullParameter(newContentActivity, "this$0");
        Intrinsics.checkNotNullParameter(map, "result");
        // The permission outcome map is handed, together with the activity's voidLauncher and
        // actions, to the shared permission helper.
        PermissionBottomDialog.handlePermissionResult(newContentActivity, map, newContentActivity.voidLauncher, newContentActivity.actions);
    }

    @Override
    public void call() {
        SubscribeVideoSVipActivity subscribeVideoSVipActivity = (SubscribeVideoSVipActivity) target;
        int i = SubscribeVideoSVipActivity.NO_FLAG;
        // Billing is resumed first; the purchase steps below run only if the page is still alive
        // and the user now counts as a member.
        subscribeVideoSVipActivity.onResumeBilling(subscribeVideoSVipActivity);
        if (subscribeVideoSVipActivity.isDestroyed() || !App.isMember()) {
            return;
        }
        EventTracker.logEvent("S_SVIP_SUB_PAYOK");
        // Values above 7 are bucketed as "8", e.g. a returned 12 logs DAY=8, while a returned 5
        // logs the day count read again from AppConfig.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), subscribeVideoSVipActivity.pageKey, "_PURCHASE_PAYOK") > 7) {
            EventTracker.logEventWithPair("S_PURCHASE_PAYOK", "DAY", "8");
        } else {
           EventTracker.logEventWithPair("S_PURCHASE_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        // Member state is refreshed before the toast and exitToMain, so the page is left only
        // after that refresh call returns.
        App.helper.getApp().refreshMemberState();
        subscribeVideoSVipActivity.showToast(subscribeVideoSVipActivity.getResources().getString(R.string.purchase_paid));
        subscribeVideoSVipActivity.exitToMain();
    }


    public AppCallback(Object obj) {

        this.target = obj;
    }
}
