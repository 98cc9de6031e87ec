package ads.events;

import app.util2.AnimationUtils2;

import android.content.Context;

import app.misc.util.ToastHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.mx.evnelia.pro.ringtone.broadcast.CheckNetworkReceiver;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.RingtoneListAdapter;
import com.mx.evnelia.pro.ringtone.views.CheckNetworkDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.List;
import java.util.Objects;

/**
 * The two held objects change meaning by entry point. accept takes a dialog and context. call
 * takes a list adapter and animation view.
 */
public final class DialogNetworkCallback implements callbacks.ResultCallback.Callback, functions.ActionHandler, Action1 {
    public final Object owner;
    public final Object context;

    public DialogNetworkCallback(Object obj, Object obj2) {
        this.owner = obj;
        this.context = obj2;
    }

    @Override // functions.ActionHandler
    public final void accept(Object obj) {
        CheckNetworkDialog dialog = (CheckNetworkDialog) this.owner;
        Context context = (Context) this.context;
        List resultBeans = (List) obj;
        int i = CheckNetworkReceiver.DEFAULT_VALUE;
        if (resultBeans.size() > 0) {
            dialog.hide();
        } else {
            ToastHelper.showCustomToast(context, "Connection fail", false);
        }
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        RingtoneListAdapter adapter = (RingtoneListAdapter) this.owner;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.context;
        Exception e = (Exception) obj;
        Objects.requireNonNull(adapter);
        AnimationUtils2.playThenPause(lottieAnimationView);
        lottieAnimationView.setEnabled(true);
        ToastHelper.showCustomToast(adapter.activity, "Download failed", false);
    }

    @Override // callbacks.ResultCallback.Callback
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.OooO();
        analyticsListener.OooO0o();
    }
}
