/*
 * One click listener serves three actions, and mode picks which one runs. Mode 0 steps the player
 * back one ring, mode 1 opens the refund page from the discount subscription screen, and any other
 * mode opens it from the VIP subscription fragment. target must have the type its mode casts it
 * to.
 */
package app.ui.actions3;

import android.view.View;

import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeActivity;

import app.model2.PlayerCommands;
import kotlin.jvm.internal.Intrinsics;
import app.subscribe.fragment.SubscribeVipFragment;

public final class NavigationClickHandler implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int mode;
    public final Object target;

    public NavigationClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlayActivity playActivity = (PlayActivity) this.target;
                int i = playActivity.position;
                // At the first ring nothing happens, with no wrap to the end. From position 3, for
                // example, the player moves to 2, binds that ring and starts it.
                if (i > 0) {
                    int i2 = i - 1;
                    playActivity.position = i2;
                    playActivity.currentRing = playActivity.rings.get(i2);
                    // The screen is bound to the new ring before startPlayback gets the new
                    // position.
                    playActivity.bindRing(playActivity.currentRing, true, true);
                    PlayerCommands.startPlayback(playActivity, playActivity.rings, playActivity.position, true);
                    return;
                }
                return;
            case 1:
                DiscountSubscribeActivity discountSubscribeActivity = (DiscountSubscribeActivity) this.target;
                int i3 = DiscountSubscribeActivity.defaultValue;
                Intrinsics.checkNotNullParameter(discountSubscribeActivity, "this$0");
                // Both subscription screens open the same fixed refund address.
                discountSubscribeActivity.openUrl("https://support.example/refund/");
                return;
            default:
                SubscribeVipFragment subscribeVipFragment = (SubscribeVipFragment) this.target;
                int i4 = SubscribeVipFragment.defaultIndex;
                subscribeVipFragment.openUrl("https://support.example/refund/");
                return;
        }
    }
}
