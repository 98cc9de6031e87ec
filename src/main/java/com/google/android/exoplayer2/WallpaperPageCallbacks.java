/*
 * Carries a target and a selector for two entry points. accept, run as an RxJava consumer, either
 * handles a failed wallpaper load on one wallpaper page by logging an error and swapping the
 * loading views for the error layout, or, for any other selector, reloads a static wallpaper page
 * from stored wallpapers and announces the update. call fills the discount page's four price
 * labels.
 */
package com.google.android.exoplayer2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.events.WallpaperUpdateEvent;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeActivity;

import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import app.data.RingRepository;
import org.greenrobot.eventbus.EventBus;
import app.player2.WallpaperFragment;
import app.preview.StaticWallpaperFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;
import pl.droidsonroids.gif.GifDrawable;

/**
 * The selector picks the accept branch (an RxJava consumer of the wallpaper lists); call always
 * treats the target as the discount page, DiscountSubscribeActivity (DiscountSubscribeBActivity, the
 * page it was written for, stands nowhere in the tree). (Its listener roles for ExoPlayer and
 * BidMachine's media3 belonged to those libraries and are left to them.) The first-show flag is
 * the one the wallpaper pages share, WallpaperFragment.sFirstShow.
 */
public final class WallpaperPageCallbacks implements Consumer, Action0 {
    /**
     * 1 selects the error branch of accept; every other value, including 0, selects the
     * static-wallpaper branch. call does not read it.
     */
    public final int kind;
    public final Object target;

    public WallpaperPageCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void accept(Object obj) {
        switch (this.kind) {
            case 1:
                app.wallpaper3.WallpaperFragment wallpaperFragment = (app.wallpaper3.WallpaperFragment) this.target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(wallpaperFragment, "this$0");
                // The error event is logged before any view check, so it is recorded even if a
                // missing view makes the branch throw.
                EventTracker.logEvent("S_GET_DATA_ERROR");
                ImageView imageView = wallpaperFragment.wallpaperLoadingGif;
                // The views change in a fixed order: loading gif hidden and its animation stopped,
                // loading container hidden, error layout shown, flag cleared. A lateinit view that
                // is still null throws at its step, leaving the earlier changes in place and the
                // flag untouched.
                if (imageView != null) {
                    imageView.setVisibility(8);
                    GifDrawable gifDrawable = wallpaperFragment.loadingGif;
                    // Only loadingGif may be null; the drawable is then simply not stopped.
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                    }
                    View view = wallpaperFragment.wallpaperLoading;
                    if (view != null) {
                        view.setVisibility(8);
                        View view2 = wallpaperFragment.errorLayout;
                        if (view2 != null) {
                            view2.setVisibility(0);
                            WallpaperFragment.sFirstShow = false;
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("errorLayout");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("wallpaperLoading");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("wallpaperLoadingGif");
                throw null;
            default:
                // Any other selector treats the target as the static wallpaper page and the
                // consumed value as a List.
                StaticWallpaperFragment staticWallpaperFragment = (StaticWallpaperFragment) this.target;
                List list = (List) obj;
                Objects.requireNonNull(staticWallpaperFragment);
                // Stored wallpapers are looked up by this label; an empty result queues a load
                // task on the UI thread, while a non-empty one calls loadWallpapers straight away
                // on the thread that delivers accept.
                if (((ArrayList) RingRepository.loadWallPapersByLogic("static wallpaper")).size() <= 0) {
                    staticWallpaperFragment.requireActivity().runOnUiThread(new com.renlarix.sdk.LoadTaskRunnable(staticWallpaperFragment, 4));
                } else {
                    staticWallpaperFragment.loadWallpapers();
                }
                // A UI runnable is queued in both cases; requireActivity throws
                // IllegalStateException if the fragment is no longer attached to an activity.
                staticWallpaperFragment.requireActivity().runOnUiThread(new com.renlarix.sdk.WallpaperUiRunnable(staticWallpaperFragment, 3));
                WallpaperFragment.sFirstShow = false;
                // The event is posted only after the flag is cleared; the live-wallpaper page
                // refreshes on it.
                EventBus.getDefault().post(new WallpaperUpdateEvent(staticWallpaperFragment.getActivity()));
                return;
        }
    }

    public final void call() {
        // The cast is unconditional, so the target must be this activity type.
        DiscountSubscribeActivity discountSubscribeBActivity = (DiscountSubscribeActivity) this.target;
        Intrinsics.checkNotNullParameter(discountSubscribeBActivity, "this$0");
        // Nothing is updated after the activity is destroyed.
        if (!discountSubscribeBActivity.isDestroyed()) {
            // The four labels pair up: the first and third format the price for the current
            // subPage into the weekly and yearly strings, while the second and fourth show the
            // price for "default_1" unformatted; the last argument is false for the first pair and
            // true for the second.
            TextView textView = discountSubscribeBActivity.monthTextOne;
            if (textView != null) {
                String string = discountSubscribeBActivity.getString(R.string.weekly);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.weekly)");
                Object[] objArr = new Object[1];
                String subPage = discountSubscribeBActivity.subPage;
                Intrinsics.checkNotNullExpressionValue(subPage, "subPage");
                objArr[0] = discountSubscribeBActivity.getTypePrice("priceByPage", subPage, false);
                // String.format fills the resource's placeholder with the price as its only
                // argument.
                String format = String.format(string, Arrays.copyOf(objArr, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView.setText(format);
                // Labels are set one by one, so a null view later in the chain throws after the
                // earlier labels already show prices.
                TextView textView2 = discountSubscribeBActivity.monthTextTwo;
                if (textView2 != null) {
                    textView2.setText(discountSubscribeBActivity.getTypePrice("priceByPage", "default_1", false));
                    TextView textView3 = discountSubscribeBActivity.yearTextOne;
                    if (textView3 != null) {
                        String string2 = discountSubscribeBActivity.getString(R.string.yearly);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.yearly)");
                        Object[] objArr2 = new Object[1];
                        String yearSubPage = discountSubscribeBActivity.subPage;
                        Intrinsics.checkNotNullExpressionValue(yearSubPage, "subPage");
                        objArr2[0] = discountSubscribeBActivity.getTypePrice("priceByPage", yearSubPage, true);
                        String format2 = String.format(string2, Arrays.copyOf(objArr2, 1));
                        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                        textView3.setText(format2);
                        TextView textView4 = discountSubscribeBActivity.yearTextTwo;
                        if (textView4 != null) {
                            textView4.setText(discountSubscribeBActivity.getTypePrice("priceByPage", "default_1", true));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("year_text_two");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("year_text_one");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("month_text_two");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("month_text_one");
                throw null;
            }
        }
    }
}
