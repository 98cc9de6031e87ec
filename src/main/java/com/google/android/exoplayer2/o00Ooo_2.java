package com.google.android.exoplayer2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.analytics.EventTracker;
import checks.Objects2;

import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;

/**
 * Holds one target and a selector; the selector picks which invoke branch runs, and the other
 * entry points cast the target to their own type.
 */
public final class o00Ooo_2 implements playerutil.ResultCallback.Callback, Action0, NestedScrollView.OnScrollChangeListener, ListenerSet.Event {
    public final int OooO00o;
    public final Object OooO0OO;

    public o00Ooo_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
    }

    /**
     * Runs after a subscription payment succeeds and reports the purchase day in buckets.
     */
    public final void call() {
        MainActivity mainActivity = (MainActivity) this.OooO0OO;
        DrawerLayout drawerLayout = MainActivity.drawerLayout;
        // Runs before the destroyed check, so the activity is told about the subscription even if
        // it is already finishing.
        mainActivity.onSubscribed(mainActivity);
        try {
            if (!mainActivity.isDestroyed()) {
                // Days past 7 share one bucket: day 30 is logged as "8" and day 3 as "3".
                if (AppConfig.getDaysSinceFirstLaunch() > 7) {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                } else {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Selector 0 and 1 call player or analytics listeners; every other value goes to the
     * SimpleBasePlayer branch.
     */
    public final void invoke(Object obj) {
        switch (this.OooO00o) {
            case 0:
                ((Player.OooO0O0_2) obj).OooO0o0(((o00000OO_2) this.OooO0OO).OooOoo);
                return;
            case 1:
                ((AnalyticsListener) obj).onDrmKeysRestored();
                return;
            default:
                SimpleBasePlayer.OooOO0O((SimpleBasePlayer.State) this.OooO0OO, (io.bidmachine.media3.common.Player.Listener) obj);
                return;
        }
    }

    /**
     * Keeps the loadMore footer and the scroll-to-top button in step with the scroll position.
     */
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CategoryContentActivity categoryContentActivity = (CategoryContentActivity) this.OooO0OO;
        int flag = CategoryContentActivity.defaultFlag;
        Objects2.checkParameterNotNull(categoryContentActivity, "this$0");
        Objects2.checkParameterNotNull(nestedScrollView, "v");
        // Both fields store raw scroll offsets here, not ring or page counts.
        categoryContentActivity.ringCount = oldScrollY;
        categoryContentActivity.pageCounter = scrollY;
        // Bottom reached when scrollY covers the overflow: content 3000 and viewport 1000 means
        // scrollY >= 2000.
        if (scrollY >= nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
            TextView textView = categoryContentActivity.loadMore;
            if (textView == null) {
                Objects2.throwUninitialized("loadMore");
                throw null;
            } else if (textView.getVisibility() != 0) {
                TextView textView2 = categoryContentActivity.loadMore;
                if (textView2 == null) {
                    Objects2.throwUninitialized("loadMore");
                    throw null;
                }
                textView2.setVisibility(0);
            }
            // More rings remain to fetch; a negative categoryId never triggers loading, only a
            // label reset.
            if (categoryContentActivity.ringList.size() < categoryContentActivity.maxNumber) {
                TextView textView3 = categoryContentActivity.loadMore;
                if (textView3 == null) {
                    Objects2.throwUninitialized("loadMore");
                    throw null;
                } else if (textView3.isShown() && categoryContentActivity.categoryId >= 0) {
                    categoryContentActivity.loadMoreRings();
                } else {
                    TextView textView4 = categoryContentActivity.loadMore;
                    if (textView4 == null) {
                        Objects2.throwUninitialized("loadMore");
                        throw null;
                    } else if (textView4.isShown() && categoryContentActivity.categoryId < 0) {
                        TextView textView5 = categoryContentActivity.loadMore;
                        if (textView5 == null) {
                            Objects2.throwUninitialized("loadMore");
                            throw null;
                        } else if (!Objects2.areEqual(textView5.getText(), categoryContentActivity.getResources().getString(R.string.Load_more))) {
                            TextView textView6 = categoryContentActivity.loadMore;
                            if (textView6 != null) {
                                textView6.setText(categoryContentActivity.getResources().getString(R.string.Load_more));
                            } else {
                                Objects2.throwUninitialized("loadMore");
                                throw null;
                            }
                        }
                    }
                }
            } else {
                TextView textView7 = categoryContentActivity.loadMore;
                if (textView7 == null) {
                    Objects2.throwUninitialized("loadMore");
                    throw null;
                } else if (!Objects2.areEqual(textView7.getText(), categoryContentActivity.getResources().getString(R.string.Load_more))) {
                    TextView textView8 = categoryContentActivity.loadMore;
                    if (textView8 != null) {
                        textView8.setText(categoryContentActivity.getResources().getString(R.string.Load_more));
                    } else {
                        Objects2.throwUninitialized("loadMore");
                        throw null;
                    }
                }
            }
        } else {
            TextView textView9 = categoryContentActivity.loadMore;
            if (textView9 == null) {
                Objects2.throwUninitialized("loadMore");
                throw null;
            } else if (textView9.getVisibility() == 0) {
                TextView textView10 = categoryContentActivity.loadMore;
                if (textView10 != null) {
                    // INVISIBLE, not GONE, so the footer keeps its layout space away from the
                    // bottom.
                    textView10.setVisibility(4);
                } else {
                    Objects2.throwUninitialized("loadMore");
                    throw null;
                }
            }
        }
        // The button hides only while scrolling upward inside the first 2000 pixels.
        if (categoryContentActivity.pageCounter <= 2000 && oldScrollY > scrollY) {
            ImageView imageView = categoryContentActivity.scrollToTopButton;
            if (imageView != null) {
                imageView.setVisibility(8);
            } else {
                Objects2.throwUninitialized("scrollTo0");
                throw null;
            }
        }
        TextView textView11 = categoryContentActivity.loadMore;
        if (textView11 == null) {
            Objects2.throwUninitialized("loadMore");
            throw null;
        } else if (textView11.isShown()) {
            BaseQuickAdapter adapter = categoryContentActivity.categoryContentAdapter;
            if (adapter == null) {
                Objects2.throwUninitialized("categoryContentAdapter");
                throw null;
            } else if (adapter.getItemCount() < 10) {
                TextView textView12 = categoryContentActivity.loadMore;
                if (textView12 == null) {
                    Objects2.throwUninitialized("loadMore");
                    throw null;
                } else if (!Objects2.areEqual(textView12.getText(), categoryContentActivity.getResources().getString(R.string.Load_more))) {
                    TextView textView13 = categoryContentActivity.loadMore;
                    if (textView13 != null) {
                        textView13.setText(categoryContentActivity.getResources().getString(R.string.Load_more));
                    } else {
                        Objects2.throwUninitialized("loadMore");
                        throw null;
                    }
                }
            }
        }
        TextView textView14 = categoryContentActivity.loadMore;
        if (textView14 == null) {
            Objects2.throwUninitialized("loadMore");
            throw null;
        } else if (!textView14.isShown()) {
            TextView textView15 = categoryContentActivity.loadMore;
            if (textView15 != null) {
                if (!Objects2.areEqual(textView15.getText(), categoryContentActivity.getResources().getString(R.string.loading_header))) {
                    TextView textView16 = categoryContentActivity.loadMore;
                    if (textView16 != null) {
                        textView16.setText(categoryContentActivity.getResources().getString(R.string.loading_header));
                    } else {
                        Objects2.throwUninitialized("loadMore");
                        throw null;
                    }
                }
            } else {
                Objects2.throwUninitialized("loadMore");
                throw null;
            }
        }
    }
}
