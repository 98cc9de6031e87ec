/*
 * Ties a rewarded ad's player view to the lifecycle of the activity that hosts it. On attach, it
 * records the activity on the controller and, when the view is a VAST player, gives the player
 * that activity as its base context. On destroy, it ends one interaction on the controller and
 * moves the player back to the application context, so the player no longer points at the
 * destroyed activity.
 */
package app.ads.rewarded;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.video.player.POBVastPlayer;

import app.callbacks2.ActivityAwareView;

public final class PlayerLifecycleBinder implements ActivityAwareView {
    public final RewardedAdController host;
    public final View view;

    @Override
    public final void onAttachActivity(@NonNull Activity activity) {
        this.host.activity = activity;
        View view = this.view;
        if ((view instanceof POBVastPlayer) != false) {
            ((POBVastPlayer) view).setBaseContext(activity);
        }
    }

    @Override
    public final void onDestroy() {
        this.host.endInteraction();
        View view = this.view;
        if ((view instanceof POBVastPlayer) != false) {
            ((POBVastPlayer) view).setBaseContext(this.host.context.getApplicationContext());
        }
    }

    public PlayerLifecycleBinder(RewardedAdController rewardedAdController, View view) {
        this.host = rewardedAdController;
        this.view = view;
    }
}
