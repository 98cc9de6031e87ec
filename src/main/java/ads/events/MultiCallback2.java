package ads.events;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import activitycallbacks.ActivityCallback;
import app.analytics.AdLoader2;
import app.analytics.EventTracker;
import app.reflect.NullChecks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mx.evnelia.pro.ringtone.guidePage.GuideActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeActivity;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.offline.DownloadManager;
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;

import java.util.Objects;

/**
 * Each interface method casts target to its own type, so an instance only works through the
 * interface matching the object it was built with. Any other call throws ClassCastException.
 */
public final class MultiCallback2 implements com.google.android.exoplayer2.util.ListenerSet.Event,
        ActivityResultCallback,
                ActivityCallback,
        WebViewCompat.WebMessageListener,
        ListenerSet.Event,
        RequirementsWatcher.Listener
{
    // Selects which of the callback behaviours this instance performs in invoke()
    public final int kind;

    public final Object target;

    public MultiCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object argument) {
       // Only 0 is special. Every other value takes the default branch, which needs target to be a
       // SimpleBasePlayer.State.
       switch (this.kind) {
            case 0:
                ((AnalyticsListener)argument).Oooooo();
                break;
            default:
                SimpleBasePlayer.OooOOo(
                (SimpleBasePlayer.State)this.target,
                (Player.Listener)argument);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        GuideActivity castedTarget;
        boolean castedResult;
        castedTarget = (GuideActivity)target;
        // The result is unboxed here, so a null result throws NullPointerException.
        castedResult = (boolean)result;

        int PageSize = GuideActivity.DEFAULT_PAGE;
            // A null target throws here, before any event is logged.
            Objects.requireNonNull(castedTarget);

            // A grant logs to Firebase and to the pair logger. A denial logs only the pair event.
            if (castedResult) {
                // The instance is created on the first grant and reused after that.
                if (AdLoader2.firebaseAnalytics == null) {
                    AdLoader2.firebaseAnalytics = FirebaseAnalytics.getInstance(castedTarget);
                }
                Bundle bundle = new Bundle();
                FirebaseAnalytics tracker = AdLoader2.firebaseAnalytics;
                NullChecks.requireNonNull(tracker);
                tracker.logEvent("S_ALLOW_NOTI", bundle);
                EventTracker.logEventWithPair("permission", "notification", "grant");
            } else {
                EventTracker.logEventWithPair("permission", "notification", "fail");
            }
    }

    @Override
    public void run() {
        DiscountSubscribeActivity.finishIfNotBuying((DiscountSubscribeActivity) target);
    }

    /**
     * Forwards every argument unchanged, including a null message.
     */
    @Override
    public void onPostMessage(@NonNull WebView view, @Nullable WebMessageCompat message, @NonNull Uri sourceOrigin, boolean isMainFrame, @NonNull JavaScriptReplyProxy replyProxy) {
     ((WebViewBridgeInterface) target).onHandleCallback(view, message, sourceOrigin, isMainFrame, replyProxy);
    }

    @Override
    public void onRequirementsStateChanged(
        @NonNull RequirementsWatcher requirementsWatcher,
        int stateChanges) {
                // Target must be a DownloadManager. The watcher and the change flags pass through
                // unchanged.
                DownloadManager.OooO0O0(
    (DownloadManager) target,
    requirementsWatcher,
    stateChanges);
    }
}
