package ads.events;

import app.util2.AnimationUtils2;

import app.misc.util.ToastHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.RingtoneListAdapter;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.Objects;

/**
 * The new-rings list's download-failure callback: call takes a list adapter and animation view.
 * (Its network-check consumer role belonged to another version of CheckNetworkDialog, and its
 * ExoPlayer analytics role to that library; both are left out.)
 */
public final class DialogNetworkCallback implements Action1 {
    public final Object owner;
    public final Object context;

    public DialogNetworkCallback(Object obj, Object obj2) {
        this.owner = obj;
        this.context = obj2;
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

}
