/*
 * Routes callbacks to several activities from one class: target holds the activity and type picks
 * how call casts and uses it. Type 0 expects a BrowserActivity, type 2 expects a MainActivity, and
 * any other type expects a ChargingAnimationPreviewActivity. accept works as an RxJava consumer
 * for a CategoryContentActivity. It merges one page of category rings into the activity's list,
 * decides between the "load more" and "no more ringtones" labels, and then reveals the loaded
 * content. A target whose class does not match the branch taken raises ClassCastException.
 */
package com.github.dranorix.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.dranorix.utils.action.MiddleAction0;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.repository.beans.ResponseCategoryList;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.List;

import app.config.PrefsManager;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackDispatcher implements MiddleAction0, Action0, Consumer {

    public final int type;
    public final Object target;

    public CallbackDispatcher(Object param , int type){
        this.type = type;
        this.target = param;
    }

    @Override
    public void call() {
        // The default label comes before case 2 but still only matches types other than 0 and 2,
        // so type 2 still reaches the MainActivity branch.
        switch (type){
            case 0:
                Activity activity = (BrowserActivity) target;
                int state = BrowserActivity.DEFAULT_STATE;
                // This branch only queries isDestroyed and discards the result; it changes
                // nothing.
                activity.isDestroyed();
                break;
            default:
                ChargingAnimationPreviewActivity chargeActivity = (ChargingAnimationPreviewActivity) target;
                int mode = ChargingAnimationPreviewActivity.DEFAULT_MODE;

                Intrinsics.checkNotNullParameter(chargeActivity, "this$0");
                PrefsManager prefsManager = PrefsManager.getInstance();
                // Marks the current wallpaper unlocked under a key made of the fixed prefix and
                // the wallpaper id, then applies the animation; a null wallpaper throws before
                // anything is saved.
                StringBuilder keyBuilder = new StringBuilder("KEY_IS_WALLPAPER_UNLOCK");
                WallPaper wallpaper = chargeActivity.getWallpaper();
                Intrinsics.checkNotNull(wallpaper);
                prefsManager.putBoolean(keyBuilder.append(wallpaper.getWallpagerId()).toString(), true);
                chargeActivity.applyChargingAnimation();
                break;
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                // Clears the waiting flag before showing the discount dialog.
                mainActivity.waitingNotificationPermission = false;
                mainActivity.showDiscountDialog();
                break;
        }
    }

    @Override
    public final void accept(Object responseCategory) {
        // The target must be a CategoryContentActivity and the item a ResponseCategoryList; a null
        // for either throws from the Intrinsics checks.
        CategoryContentActivity activity = (CategoryContentActivity) target;
        ResponseCategoryList responseCategory1 = (ResponseCategoryList) responseCategory ;
        int currentPage = CategoryContentActivity.defaultFlag;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(responseCategory1, "responseCategory");
        List arrayList = responseCategory1.getRings();
        List mutableListOf;
        // an empty page after earlier pages counts as "everything loaded"
        if (!activity.ringData.isEmpty() && !arrayList.isEmpty()
                && (mutableListOf = activity.ringData).get(mutableListOf.size() - 1) == arrayList.get(arrayList.size() - 1)) {
            TextView textView = activity.loadMore;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                throw null;
            }
            // The label is written only when it differs, so repeated end-of-list pages do not set
            // the same text again.
            if (!Intrinsics.areEqual(textView.getText(), activity.getResources().getString(R.string.no_more_ringtones))) {
                TextView textView2 = activity.loadMore;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                }
                textView2.setText(activity.getResources().getString(R.string.no_more_ringtones));
            }
        } else {
            if (arrayList.isEmpty()) {
                TextView textView6 = activity.loadMore;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                }
                if (!Intrinsics.areEqual(textView6.getText(), activity.getResources().getString(R.string.no_more_ringtones))) {
                    TextView textView7 = activity.loadMore;
                    if (textView7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                        throw null;
                    }
                    textView7.setText(activity.getResources().getString(R.string.no_more_ringtones));
                }
            } else if (arrayList.size() < 10) {
                activity.ringList.addAll(arrayList);
                RecyclerView.Adapter<?> adapter = activity.categoryContentAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryContentAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                TextView textView3 = activity.loadMore;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                }
                if (!Intrinsics.areEqual(textView3.getText(), activity.getResources().getString(R.string.no_more_ringtones))) {
                    TextView textView4 = activity.loadMore;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                        throw null;
                    }
                    textView4.setText(activity.getResources().getString(R.string.no_more_ringtones));
                }
            } else {
                // A page of 10 or more rings is appended, the label invites loading more, and
                // currentPage advances so the next request fetches the following page.
                activity.ringList.addAll(arrayList);
                RecyclerView.Adapter<?> adapter2 = activity.categoryContentAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoryContentAdapter");
                    throw null;
                }
                adapter2.notifyDataSetChanged();
                TextView textView5 = activity.loadMore;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                }
                textView5.setText(activity.getResources().getString(R.string.load_more_rings));
                activity.currentPage++;
            }
            // ringData keeps the latest non-empty page for the repeat check on the next call; an
            // empty page leaves it unchanged.
            if (!arrayList.isEmpty()) {
                activity.ringData = arrayList;
            }
        }
        TextView categoryDetail = activity.categoryDetail;
        // The count label is optional: when categoryDetail is null, neither the text nor maxNumber
        // is updated.
        if (categoryDetail != null) {
            int totalNumber = responseCategory1.getTotalNumber();
            String resString = activity.getResources().getString(R.string.ringtones_count_unit);
            // For a total of 57 the label reads "57" followed by a space and the count unit
            // string.
            String text = totalNumber + " " + resString;
            TextView categoryDetail2 = activity.categoryDetail;
            if (categoryDetail2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryDetail");
                throw null;
            }
            categoryDetail2.setText(text);
            activity.maxNumber = responseCategory1.getTotalNumber();
        }
        // Every branch ends here: the loading view is hidden, the title is shown and the list is
        // enabled again; each of these lateinit views throws if never assigned.
        View view = activity.loadingLayout;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
            throw null;
        }
        view.setVisibility(View.GONE);
        View view2 = activity.titleLayout;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title_layout");
            throw null;
        }
        view2.setVisibility(View.VISIBLE);
        View view3 = activity.ringRecyclerView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ringRecyclerView");
            throw null;
        }
        view3.setEnabled(true);
    }
}
