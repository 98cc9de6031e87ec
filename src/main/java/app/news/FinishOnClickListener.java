/*
 * Closes one of two screens when clicked, chosen by kind. Both branches end in finish() on the
 * stored activity. The stored activity must match the kind, or the cast throws ClassCastException.
 */
package app.news;

import android.view.View;

import com.mx.evnelia.pro.ui.activity.news.NewsFeedActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeDialog;
import com.mx.evnelia.pro.ui.common.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements View.OnClickListener {
    // 0: news feed, otherwise the discount dialog
    public final int kind;
    public final BaseActivity activity;

    public FinishOnClickListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Unlike the other branch, this path has no Kotlin null check, so a null activity
                // fails at finish() with a plain NullPointerException.
                NewsFeedActivity newsFeedActivity = (NewsFeedActivity) this.activity;
                newsFeedActivity.finish();
                return;
            default:
                DiscountSubscribeDialog discountSubscribeDialog = (DiscountSubscribeDialog) this.activity;
                int i2 = DiscountSubscribeDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(discountSubscribeDialog, "this$0");
                discountSubscribeDialog.finish();
                return;
        }
    }
}
