package androidx.privacysandbox.ads.adservices.java.internal;

import app.util2.AnimationUtils2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.RingtoneListAdapter;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.misc.util.ToastHelper;

import job.SuspendBlock;

/**
 * The fields change type by interface: call reads an adapter and an animation view, and
 * attachCompleter reads a block and its tag.
 */
public final class OooO00o_2 implements CallbackToFutureAdapter.Resolver, Action1 {
    public final Object OooO00o;
    public final Object OooO0OO;

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        RingtoneListAdapter ringtoneListAdapter = (RingtoneListAdapter) this.OooO00o;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.OooO0OO;
        // The exception is ignored. The view is re-enabled after its animation so it can be tapped
        // again, and a toast reports the failure.
        Exception exc = (Exception) obj;
        AnimationUtils2.playThenPause(lottieAnimationView);
        lottieAnimationView.setEnabled(true);
        ToastHelper.showCustomToast(ringtoneListAdapter.activity, "Download failed", false);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.OooO00o((SuspendBlock) this.OooO00o, this.OooO0OO, completer);
    }

    public OooO00o_2(Object obj, Object obj2) {
        this.OooO00o = obj;
        this.OooO0OO = obj2;
    }
}
