package com.github.dranorix.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.dranorix.utils.action.MiddleAction0;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.google.firebase.messaging.o0000O0_2;
import com.google.firebase.messaging.o0000oo_2;
import com.google.firebase.messaging.o000OO_2;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.repository.beans.ResponseCategoryList;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;

import app.config.PrefsManager;

import handler.ActionHandler;
import app.reflect.NullChecks;

/**
 * One object serving several callback interfaces. type selects the branch in call(), and target
 * must have the class that the running method casts it to.
 */
public final class CallbackDispatcher implements MiddleAction0, SuccessContinuation, Action0, ActionHandler , ListenerSet.Event {

    public final int type;
    public final Object target;

    /**
     * target is cast only when a method runs, so a wrong pairing fails with ClassCastException at
     * that point.
     */
    public CallbackDispatcher(Object param , int type){
        this.type = type;
        this.target = param;
    }

    @Override
    public void call() {
        // Java matches case 2 directly even though it is written after default. Any type other
        // than 0 and 2 expects a ChargingAnimationPreviewActivity.
        switch (type){
            case 0:
                Activity activity = (BrowserActivity) target;
                int state = BrowserActivity.DEFAULT_STATE;
                activity.isDestroyed();
                break;
            default:
                ChargingAnimationPreviewActivity chargeActivity = (ChargingAnimationPreviewActivity) target;
                int mode = ChargingAnimationPreviewActivity.DEFAULT_MODE;

                NullChecks.checkNotNullParameter(chargeActivity, "this$0");
                PrefsManager prefsManager = PrefsManager.getInstance();
                StringBuilder keyBuilder = android.support.v4.media.OooO0OO_2.OooO00o("KEY_IS_WALLPAPER_UNLOCK");
                WallPaper wallpaper = chargeActivity.wallpaper;
                // A null wallpaper throws here, before the flag is stored or the animation
                // applied.
                NullChecks.checkNotNull(wallpaper);
                prefsManager.putBoolean(keyBuilder.append(wallpaper.getWallpagerId()).toString(), true);
                // The unlock flag is saved before the animation is applied.
                chargeActivity.applyChargingAnimation();
                break;
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.waitingNotificationPermission = false;
                mainActivity.showDiscountSubscribeDialog();
                break;
        }
    }

    @Override
    public Task then(Object o) {
        // target must be the topic String, and the continuation input is cast to o000OO_2.
        String topic = (String) target;
        o000OO_2 objectRef = (o000OO_2)o;
        Store store = FirebaseMessaging.OooOOOo;
        Objects.requireNonNull(objectRef);
        o0000oo_2 topicOperation = new o0000oo_2("S", topic);
        o0000O0_2 stringKeyedStore = objectRef.OooO0oo;
        // The store write happens under the store's own lock, before the queue is touched.
        synchronized (stringKeyedStore) {
            stringKeyedStore.OooO00o.OooO00o(topicOperation.OooO0OO);
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        synchronized (objectRef.OooO0o0) {
            String key = topicOperation.OooO0OO;
            // Calls for the same key share one queue, and each call appends one more completion
            // source.
            ArrayDeque orDefault = objectRef.OooO0o0.containsKey(key)
                    ? (ArrayDeque) objectRef.OooO0o0.get(key)
                    : new ArrayDeque();
            if (!objectRef.OooO0o0.containsKey(key)) {
                objectRef.OooO0o0.put(key, orDefault);
            }
            orDefault.add(taskCompletionSource);
        }
        // The returned task is not completed in this method.
        Task task = taskCompletionSource.getTask();
        // Runs after the queue lock has been released.
        objectRef.OooO0o();
        return task;
    }

    @Override
    public final void accept(Object responseCategory) {
        CategoryContentActivity activity = (CategoryContentActivity) target;
        ResponseCategoryList responseCategory1 = (ResponseCategoryList) responseCategory ;
        int currentPage = CategoryContentActivity.defaultFlag;

        NullChecks.checkNotNullParameter(activity, "this$0");
        NullChecks.checkNotNullParameter(responseCategory1, "responseCategory");
        List arrayList = responseCategory1.getRings();
        List mutableListOf;
        // an empty page after earlier pages counts as "everything loaded"
        if (!activity.ringData.isEmpty() && !arrayList.isEmpty()
                && (mutableListOf = activity.ringData).get(mutableListOf.size() - 1) == arrayList.get(arrayList.size() - 1)) {
            TextView textView = activity.loadMore;
            // An uninitialised view throws here instead of being skipped, and the same holds for
            // every view below.
            if (textView == null) {
                NullChecks.throwUninitializedPropertyAccessException("loadMore");
                throw null;
            }
            // setText runs only when the text differs from what is shown.
            if (!NullChecks.areEqual(textView.getText(), activity.getResources().getString(2131886668))) {
                TextView textView2 = activity.loadMore;
                if (textView2 == null) {
                    NullChecks.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                }
                textView2.setText(activity.getResources().getString(2131886668));
            }
        } else {
            // An empty page appends nothing and only sets the closing loadMore text.
            if (arrayList.isEmpty()) {
                TextView textView6 = activity.loadMore;
                if (textView6 == null) {
                    NullChecks.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                }
                if (!NullChecks.areEqual(textView6.getText(), activity.getResources().getString(2131886668))) {
                    TextView textView7 = activity.loadMore;
                    if (textView7 == null) {
                        NullChecks.throwUninitializedPropertyAccessException("loadMore");
                        throw null;
                    }
                    textView7.setText(activity.getResources().getString(2131886668));
                }
            } else if (arrayList.size() < 10) {
                activity.ringList.addAll(arrayList);
                RecyclerView.Adapter<?> adapter = activity.categoryContentAdapter;
                if (adapter == null) {
                    NullChecks.throwUninitializedPropertyAccessException("categoryContentAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                TextView textView3 = activity.loadMore;
                if (textView3 == null) {
                    NullChecks.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                }
                if (!NullChecks.areEqual(textView3.getText(), activity.getResources().getString(2131886668))) {
                    TextView textView4 = activity.loadMore;
                    if (textView4 == null) {
                        NullChecks.throwUninitializedPropertyAccessException("loadMore");
                        throw null;
                    }
                    textView4.setText(activity.getResources().getString(2131886668));
                }
            } else {
                // A page of 10 or more items is the only case that advances currentPage and sets
                // the other loadMore text.
                activity.ringList.addAll(arrayList);
                RecyclerView.Adapter<?> adapter2 = activity.categoryContentAdapter;
                if (adapter2 == null) {
                    NullChecks.throwUninitializedPropertyAccessException("categoryContentAdapter");
                    throw null;
                }
                adapter2.notifyDataSetChanged();
                TextView textView5 = activity.loadMore;
                if (textView5 == null) {
                    NullChecks.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                }
                textView5.setText(activity.getResources().getString(2131886536));
                activity.currentPage++;
            }
            // Only a non-empty page becomes the reference for the repeat check.
            if (!arrayList.isEmpty()) {
                activity.ringData = arrayList;
            }
        }
        TextView categoryDetail = activity.categoryDetail;
        // When categoryDetail is null, neither the count text nor maxNumber is updated.
        if (categoryDetail != null) {
            int totalNumber = responseCategory1.getTotalNumber();
            String resString = activity.getResources().getString(2131886743);
            // For example, a total of 25 gives "25 " followed by the resource string.
            String text = totalNumber + " " + resString;
            TextView categoryDetail2 = activity.categoryDetail;
            if (categoryDetail2 == null) {
                NullChecks.throwUninitializedPropertyAccessException("categoryDetail");
                throw null;
            }
            categoryDetail2.setText(text);
            activity.maxNumber = responseCategory1.getTotalNumber();
        }
        // Runs after every branch: hides the loading view, shows the title and re-enables the
        // list.
        View view = activity.loadingLayout;
        if (view == null) {
            NullChecks.throwUninitializedPropertyAccessException("loadingLayout");
            throw null;
        }
        view.setVisibility(View.GONE);
        View view2 = activity.titleLayout;
        if (view2 == null) {
            NullChecks.throwUninitializedPropertyAccessException("title_layout");
            throw null;
        }
        view2.setVisibility(View.VISIBLE);
        View view3 = activity.ringRecyclerView;
        if (view3 == null) {
            NullChecks.throwUninitializedPropertyAccessException("ringRecyclerView");
            throw null;
        }
        view3.setEnabled(true);
    }

    @Override
    public final void invoke(Object obj) {
        // target must be a SimpleBasePlayer.State and obj a Player.Listener.
        SimpleBasePlayer.OooO0O0((SimpleBasePlayer.State) target, (Player.Listener) obj);
    }
}
