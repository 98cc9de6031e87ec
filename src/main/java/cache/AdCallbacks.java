/*
 * Keeps a map from integer ids to pending entries, each pairing a view with an activity-aware
 * listener and an optional lifecycle.
 */
package cache;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.OooO0o_2;

import java.util.Map;

import app.callbacks2.AdLifecycle;
import app.callbacks2.ActivityAwareView;

/**
 * Holds pending ad views keyed by id.
 */
public final class AdCallbacks {

    @NonNull
    public Map<Integer, PendingAd> pending = OooO0o_2.OooO00o();

    /**
     * Returns the stored entry and drops it from the map, or null when none exists for the id.
     */
    @Nullable
    public final PendingAd remove(@NonNull Integer id) {
        return pending.remove(id);
    }

    /**
     * Replaces any entry already stored under the same id.
     */
    public final void put(@NonNull Integer id, @NonNull PendingAd pendingAd) {
        pending.put(id, pendingAd);
    }

    public static final class PendingAd {

        @Nullable
        public AdLifecycle lifecycle;

        @NonNull
        public View view;

        @NonNull
        public ActivityAwareView listener;

        public PendingAd(@NonNull View view, @NonNull ActivityAwareView listener) {
            this.view = view;
            this.listener = listener;
        }
    }
}
