/*
 * Runs one of two Action1 behaviours, chosen by the mode fixed at construction, and casts target
 * and payload to the types that branch expects.
 */
package ads.events;

import app.util2.AnimationUtils2;

import android.content.Context;

import app.db.StatRepository;
import app.misc.util.ToastHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentAdapter;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.List;
import java.util.Objects;

/**
 * mode picks the behaviour: 1 handles a download failure and anything else stores events. (Its
 * listener roles for ExoPlayer's analytics and BidMachine's media3 belonged to those libraries and
 * are left to them.)
 */
public final class MultiCaseCallback implements Action1 {
    /**
     * Only 1 selects the download-failure branch; 0, a negative value or any other value falls
     * through to the event-storing default.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public MultiCaseCallback(Object target, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void call(Object value) {
        switch (mode) {
            case 1:
                CategoryContentAdapter adapter = (CategoryContentAdapter) this.target;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.payload;
                Exception error = (Exception) value;
                // Fails fast on a null adapter before touching the view; the view is then reset
                // and re-enabled, and a toast shows on the adapter's activity.
                Objects.requireNonNull(adapter);
                AnimationUtils2.playThenPause(lottieAnimationView);
                lottieAnimationView.setEnabled(true);
                ToastHelper.showCustomToast(adapter.activity, "Download failed", false);
                return;
            default:
                Context context = (Context) this.target;
                List arrayList = (List) this.payload;
                // The incoming value must be an Exception or the cast throws; insertEvents then
                // stores the payload list, and any exception from it is printed rather than passed
                // to the caller.
                Exception cause = (Exception) value;
                try {
                    StatRepository.getInstance(context).insertEvents(arrayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

}
