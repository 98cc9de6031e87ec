/*
 * Handles an activity result for LikedFragment: ignores the value, runs the fragment's first
 * callback if set, and after five seconds posts ClearAdLoadingRunnable on the main thread.
 */
package handlers;

import androidx.activity.result.ActivityResultCallback;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.liked.LikedFragment;

public final class ActionResultCallback implements ActivityResultCallback {
    public final LikedFragment owner;

    public ActionResultCallback(LikedFragment likedFragment) {
        owner = likedFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        LikedFragment fragment = owner;
        Void newsEventBean = (Void) result;
        Action0[] callbacks = fragment.callbacks;
        if (callbacks[0] != null) {
            callbacks[0].call();
        }
        App.postOnMainDelayed(new app.liked.ClearAdLoadingRunnable(), 5000L);
    }
}
