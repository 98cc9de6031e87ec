/*
 * Handles three clicks by kind. Kind 0 records a refund tap on the festival page and opens the
 * cancel-and-refund help page. Kind 1 closes the rewarded close screen. Any other kind passes the
 * click to CustomAdMediaView's next handler. Host must be the type its kind casts to.
 */
package com.github.dranorix.activity;

import android.app.Activity;
import android.view.View;

import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity;
import com.mx.evnelia.pro.statistics.utils.CustomAdMediaView;

public final class RefundAndCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public RefundAndCloseClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    FestivalActivity activity = (FestivalActivity) host;
                    // The helper is told before openUrl runs, so the tap is recorded even though
                    // the page is then left.
                    activity.festivalHelper.onRefundClicked();
                    activity.openUrl("https://support.example/cancel-and-refund/");
                    break;
                }
            case 1:
                {
                    Activity activity = (CloseRewardedActivity) host;
                    activity.finish();
                    break;
                }
            default:
                // The static handler receives both the media view host and the tapped view.
                CustomAdMediaView.onNextClicked((CustomAdMediaView) host, view); break;
        }
    }
}
