/*
 * Reacts to two unrelated events through one class whose target is cast to whatever the called
 * method needs. call hands the main activity to its onResumeBilling and then logs a
 * purchase-success event tagged with the days since first launch. onScrollChange drives a category
 * page's load-more footer and scroll-to-top button from the scroll position, writing the positions
 * back into the activity before reading them again. The constructor accepts any object, so the
 * caller must pair the target with the method that will fire, or the cast throws
 * ClassCastException.
 */
package com.google.android.exoplayer2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one target and a selector; each entry point casts the target to its own type. (Its
 * listener roles for ExoPlayer, its analytics and BidMachine's media3 belonged to those libraries
 * and are left to them.)
 */
public final class PurchaseAndScrollCallback implements Action0, NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final Object target;

    public PurchaseAndScrollCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void call() {
        // The cast sits outside the try, so a wrong target type reaches the caller instead of
        // being swallowed.
        MainActivity mainActivity = (MainActivity) this.target;
        mainActivity.onResumeBilling(mainActivity);
        try {
            // Logging is skipped once the activity is destroyed, and any exception from the day
            // count or the logger is ignored, so a logging failure does not reach the caller after
            // billing has run.
            if (!mainActivity.isDestroyed()) {
                // The day value is capped: 3 days gives "3", while 12 days, or any count above 7,
                // is reported as "8", so every later day shares one bucket.
                if (AppConfig.getDaysSinceFirstLaunch() > 7) {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                } else {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CategoryContentActivity categoryContentActivity = (CategoryContentActivity) this.target;
        // These checks throw if the target or the view is null, before any activity field is
        // written.
        Intrinsics.checkNotNullParameter(categoryContentActivity, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "v");
        // The previous and current vertical offsets are stored on the activity, and pageCounter is
        // read again below for the scroll-to-top test, so this write must come first.
        categoryContentActivity.ringCount = oldScrollY;
        categoryContentActivity.pageCounter = scrollY;
        // The bottom is reached when the offset covers the content height minus the viewport: with
        // content 3000 px and a viewport of 1000 px, any scrollY of 2000 or more counts. The
        // scroll view must have a child, since getChildAt(0) returns null otherwise.
        if (scrollY >= nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
            TextView textView = categoryContentActivity.loadMore;
            // Every read of loadMore repeats this null test and throws
            // UninitializedPropertyAccessException if the activity has not assigned the view yet.
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                throw null;
            } else if (textView.getVisibility() != 0) {
                TextView textView2 = categoryContentActivity.loadMore;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                }
                textView2.setVisibility(0);
            }
            // While fewer rings are held than maxNumber, more can be fetched; otherwise the list
            // is complete and the footer only keeps its load-more text.
            if (categoryContentActivity.ringList.size() < categoryContentActivity.maxNumber) {
                TextView textView3 = categoryContentActivity.loadMore;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                } else if (textView3.isShown() && categoryContentActivity.categoryId >= 0) {
                    categoryContentActivity.loadMoreRings();
                } else {
                    TextView textView4 = categoryContentActivity.loadMore;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                        throw null;
                    } else if (textView4.isShown() && categoryContentActivity.categoryId < 0) {
                        TextView textView5 = categoryContentActivity.loadMore;
                        if (textView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                            throw null;
                        } else if (!Intrinsics.areEqual(textView5.getText(), categoryContentActivity.getResources().getString(R.string.Load_more))) {
                            TextView textView6 = categoryContentActivity.loadMore;
                            if (textView6 != null) {
                                textView6.setText(categoryContentActivity.getResources().getString(R.string.Load_more));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                                throw null;
                            }
                        }
                    }
                }
            } else {
                TextView textView7 = categoryContentActivity.loadMore;
                if (textView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                } else if (!Intrinsics.areEqual(textView7.getText(), categoryContentActivity.getResources().getString(R.string.Load_more))) {
                    TextView textView8 = categoryContentActivity.loadMore;
                    if (textView8 != null) {
                        textView8.setText(categoryContentActivity.getResources().getString(R.string.Load_more));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                        throw null;
                    }
                }
            }
        } else {
            // Away from the bottom the footer is hidden with 4, View.INVISIBLE, which keeps its
            // layout space.
            TextView textView9 = categoryContentActivity.loadMore;
            if (textView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                throw null;
            } else if (textView9.getVisibility() == 0) {
                TextView textView10 = categoryContentActivity.loadMore;
                if (textView10 != null) {
                    textView10.setVisibility(4);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                }
            }
        }
        // pageCounter holds the new scrollY, so the scroll-to-top button is hidden with 8,
        // View.GONE, only when scrolling upward to 2000 px or less: from 2100 to 1900 hides it,
        // from 2500 to 2300 does not. Nothing in this method shows it again.
        if (categoryContentActivity.pageCounter <= 2000 && oldScrollY > scrollY) {
            ImageView imageView = categoryContentActivity.scrollToTopButton;
            if (imageView != null) {
                imageView.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scrollTo0");
                throw null;
            }
        }
        // If the footer is visible while the adapter holds fewer than 10 items, its label is reset
        // to the load-more text.
        TextView textView11 = categoryContentActivity.loadMore;
        if (textView11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadMore");
            throw null;
        } else if (textView11.isShown()) {
            BaseQuickAdapter adapter = categoryContentActivity.categoryContentAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryContentAdapter");
                throw null;
            } else if (adapter.getItemCount() < 10) {
                TextView textView12 = categoryContentActivity.loadMore;
                if (textView12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                    throw null;
                } else if (!Intrinsics.areEqual(textView12.getText(), categoryContentActivity.getResources().getString(R.string.Load_more))) {
                    TextView textView13 = categoryContentActivity.loadMore;
                    if (textView13 != null) {
                        textView13.setText(categoryContentActivity.getResources().getString(R.string.Load_more));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                        throw null;
                    }
                }
            }
        }
        // A footer that is not shown, for example after being hidden above, is given the
        // loading-header text while hidden.
        TextView textView14 = categoryContentActivity.loadMore;
        if (textView14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadMore");
            throw null;
        } else if (!textView14.isShown()) {
            TextView textView15 = categoryContentActivity.loadMore;
            if (textView15 != null) {
                if (!Intrinsics.areEqual(textView15.getText(), categoryContentActivity.getResources().getString(R.string.loading_header))) {
                    TextView textView16 = categoryContentActivity.loadMore;
                    if (textView16 != null) {
                        textView16.setText(categoryContentActivity.getResources().getString(R.string.loading_header));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadMore");
                throw null;
            }
        }
    }
}
