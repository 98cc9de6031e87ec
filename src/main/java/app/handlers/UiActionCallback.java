/*
 * Puts three callbacks behind one object, and each casts target to its own type. then releases a
 * CountDownLatch, and onActivityResult forwards SearchActivity permission results. call dispatches
 * on kind to run an Action0, set up the ringtone info web page, or refresh a subscription price
 * label.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultCallback;

import com.github.dranorix.activity.MultiViewClickListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.ironsource.sdk.mediation.R;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.ringtone.mainPage.search.SearchActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoMoreActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83ABActivity;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.news.detail.InfoMoreWebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class UiActionCallback implements Continuation, Action0, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public UiActionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Counts down once whenever the task completes, whether it succeeded or not, so a thread
     * waiting on the latch can continue; the task result is ignored.
     */
    public final Object then(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {

        SearchActivity searchActivity = (SearchActivity) target;
        // The permission result map is handed, with the activity's settingsLauncher and
        // pendingActions, to the shared permission helper.
        PermissionBottomDialog.handlePermissionResult(searchActivity, (Map) obj, searchActivity.settingsLauncher, searchActivity.pendingActions);
    }


    @Override
    public final void call() {
        switch (kind) {
            case 1:
                Action0 action0 = (Action0) target;
                int i = ChargingAnimationPreviewActivity.DEFAULT_MODE;
                // A null action is skipped without error.
                if (action0 != null) {
                    action0.call();
                    return;
                }
                return;
            case 3:
                RingtoneInfoMoreActivity ringtoneInfoMoreActivity = (RingtoneInfoMoreActivity) target;
                int i2 = RingtoneInfoMoreActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(ringtoneInfoMoreActivity, "this$0");
                // The isLoading flag makes the setup run once; it is set before the url check, so
                // a finish for a missing url also leaves it true.
                if (ringtoneInfoMoreActivity.isLoading) {
                    return;
                }
                ringtoneInfoMoreActivity.isLoading = true;
                Intent intent = ringtoneInfoMoreActivity.getIntent();
                // An Intent without a "url" extra closes the page; with no Intent at all, url
                // keeps its previous value and setup continues.
                if (intent != null && (ringtoneInfoMoreActivity.url = intent.getStringExtra("url")) == null) {
                    ringtoneInfoMoreActivity.finish();
                    return;
                }
                ringtoneInfoMoreActivity.setContentView(R.layout.activity_ringtone_info_more);
                ringtoneInfoMoreActivity.progressBar = (ProgressBar) ringtoneInfoMoreActivity.findViewById(R.id.progressBar);
                WebView webView = (WebView) ringtoneInfoMoreActivity.findViewById(R.id.web);
                ringtoneInfoMoreActivity.webView = webView;
                // Missing views are tolerated here, but the WebView must exist by the checkNotNull
                // below, or that check throws.
                if (webView != null) {
                    webView.setWebViewClient(new InfoMoreWebViewClient(ringtoneInfoMoreActivity));
                }
                View findViewById = ringtoneInfoMoreActivity.findViewById(R.id.toolbar);
                ringtoneInfoMoreActivity.emptyView = findViewById;
                if (findViewById != null) {
                    // Toolbar clicks go to MultiViewClickListener with kind 3.
                    findViewById.setOnClickListener(new MultiViewClickListener(ringtoneInfoMoreActivity, 3));
                }
                WebView webView2 = ringtoneInfoMoreActivity.webView;
                // Throws if the web view or url is still null, so loadUrl only runs with both
                // present.
                Intrinsics.checkNotNull(webView2);
                String str = ringtoneInfoMoreActivity.url;
                Intrinsics.checkNotNull(str);
                webView2.loadUrl(str);
                return;
            // Any kind other than 1 or 3 treats the target as the Plan83 subscription activity.
            default:
                SubscribeVideoPlan83ABActivity subscribeVideoPlan83ABActivity = (SubscribeVideoPlan83ABActivity) target;
                int i3 = SubscribeVideoPlan83ABActivity.defaultIndex;
                // Skipped once the activity is destroyed, so a dead page's label is never touched.
                if (subscribeVideoPlan83ABActivity.isDestroyed()) {
                    return;
                }
                // Fills the plan_month_title format with the price that getTypePrice looks up for
                // "priceByPage" and "plan83_a".
                subscribeVideoPlan83ABActivity.priceText.setText(String.format(subscribeVideoPlan83ABActivity.getString(R.string.plan_month_title), subscribeVideoPlan83ABActivity.getTypePrice("priceByPage", "plan83_a", false)));
                return;
        }
    }
}
