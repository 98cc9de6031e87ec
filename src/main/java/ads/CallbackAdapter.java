/*
 * Adapts three callback interfaces to one target object, and each method casts target to its own
 * type. The error callback tears down and reloads a RewardedCustom ad. The swipe refresh handler
 * refreshes a WallpaperFragment's list on the UI thread, and the activity result handler runs a
 * RingListFragment callback. A target of the wrong type for the invoked method fails with
 * ClassCastException.
 */
package ads;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedCustom;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.RingListFragment;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.ClearFlagRunnable;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;


import app.ads3.DebugUtils;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder2;
import app.ui3.ListRefreshTask;
import app.wallpaper3.WallpaperAdapter;
import app.wallpaper3.WallpaperFragment;

/**
 * Serves three callback interfaces with one target; each method casts target to the type it
 * expects.
 */
public final class CallbackAdapter implements Action1, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {

    /**
     * Holds whichever object the caller supplies; its type is checked only when a method casts it.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void call(Object param) {
        RewardedCustom custom = (RewardedCustom) this.target;
        // param must be a Throwable; a null param fails at getMessage below.
        Throwable error = (Throwable) param;
        Intrinsics.checkNotNullParameter(custom, StringDecoder2.decode(-83444771157500L));
        DebugUtils.log(StringDecoder2.decode(-83474835928572L) + error.getMessage());
        // The ad is destroyed before the reload, and a reload that throws is printed rather than
        // propagated to whoever raised the error.
        custom.onDestroy();
        try {
            custom.getLoader().loadAd(custom.getRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRefresh() {
        WallpaperFragment fragment = (WallpaperFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        WallpaperAdapter adapter = fragment.wallpaperAdapter;
        // A refresh before wallpaperAdapter is set raises an error instead of being ignored.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wallpaperAdapter");
            throw null;
        }
        Activity activity = fragment.getActivity();
        // A fragment no longer attached to an activity skips the refresh without any error.
        if (activity != null) {
            activity.runOnUiThread(new ListRefreshTask(fragment, adapter));
        }
    }

    @Override
    public void onActivityResult(Object param) {
        RingListFragment fragment = (RingListFragment) this.target;
        Action0[] actions = fragment.callbacks;
        // Only the first slot of callbacks runs, and a null slot is skipped. The array itself
        // must be non-null and non-empty.
        if (actions[0] != null) {
            actions[0].call();
        }
        // ClearFlagRunnable is posted 5000 ms later whether or not a callback ran; param is never
        // read.
        App.postOnMainDelayed(new ClearFlagRunnable(), 5000L);
    }

}
