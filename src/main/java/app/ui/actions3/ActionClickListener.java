/*
 * Click handler whose type chooses the action on its target. Type 0 toggles a PlayActivity's
 * current ring as a favourite, type 1 clears an AlarmEditDialog's search input, and any other type
 * opens a billing policy page through a SvipPlanSelectFragment. The target is stored as Object and
 * cast per type, so the type must match the target's class.
 */
package app.ui.actions3;

import android.view.View;

import app.analytics.EventTracker;
import app.data.RingRepository;
import app.databinding.EditorBinding;
import app.dialog.note.AlarmEditDialog;
import app.misc.util.ToastHelper;
import kotlin.jvm.internal.Intrinsics;
import app.subscribe.fragment.SvipPlanSelectFragment;
import app.util2.AnimationUtils2;

import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.ringtone.play.RingUpdateAnimationListener;

import org.greenrobot.eventbus.EventBus;

public final class ActionClickListener implements android.view.View.OnClickListener
{
    public final int type;

    public final Object target;

    public ActionClickListener(Object o, int type)
    {
        this.type = type;
        this.target = o;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0:
            {
                PlayActivity playPlayActivity = (PlayActivity)this.target;

                // The branch follows the favourite state read before toggling. Unfavouriting hides
                // the animation, toggles, and posts a RingUpdateEvent straight away; favouriting
                // shows and plays the animation, toggles, logs, shows a toast, and attaches a
                // RingUpdateAnimationListener.
                if (playPlayActivity.currentRing.getIsFav()) {
                    // 8 is View.GONE.
                    playPlayActivity.favouriteAnimation.setVisibility(8);
                    RingRepository.toggleRingFav(playPlayActivity.currentRing);
                    EventBus.getDefault().post(new RingUpdateEvent(playPlayActivity.currentRing));
                } else {
                    playPlayActivity.favouriteIcon.setVisibility(8);
                    // 0 is View.VISIBLE; the static icon is hidden while the animation shows.
                    playPlayActivity.favouriteAnimation.setVisibility(0);
                    // Plays the animation at twice its normal speed.
                    AnimationUtils2.playWithSpeed(playPlayActivity.favouriteAnimation, 2.0f);
                    RingRepository.toggleRingFav(playPlayActivity.currentRing);
                    EventTracker.logEvent("S_RINGTONE_FAVOR");
                    EventTracker.logEventWithPair(playPlayActivity.currentRing.getRingCategory(), "like", playPlayActivity.currentRing.getRingName());
                    ToastHelper.showToast("Collection successful");
                    playPlayActivity.favouriteAnimation.addAnimatorListener(new RingUpdateAnimationListener(playPlayActivity));
                }
            }
            break;
            case 1:
            {
                AlarmEditDialog dialog = (AlarmEditDialog)this.target;

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                EditorBinding binding = dialog.binding;
                // binding is a late-set property; using it before the view is bound throws
                // Kotlin's uninitialized-property exception.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.searchInput.setText("");
            }
            break;
            // Any type other than 0 or 1 lands here, including negative values.
            default:
                ((SvipPlanSelectFragment)this.target).openUrl("https://support.example/billing-policy/");
                break;

        }
    }
}
