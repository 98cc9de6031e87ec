package handlers;

import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.RingListAdapter;

import app.data.RingRepository;
import app.liked.LikedFragment;

/**
 * Kind 0 expects a LikedFragment and a RingListAdapter. (The other kinds belonged to Unity Ads'
 * bidding signals and are left to that SDK.)
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object task;

    public DeferredTask(Object obj, Object obj2, int i) {
        kind = i;
        owner = obj;
        task = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LikedFragment likedFragment = (LikedFragment) this.owner;
                RingListAdapter adapter = (RingListAdapter) this.task;
                // Refills the existing list in place, then notifies the adapter and stops the
                // refresh indicator.
                likedFragment.ringList.clear();
                likedFragment.ringList.addAll(RingRepository.loadFavRings());
                adapter.notifyDataSetChanged();
                likedFragment.refreshLayout.setRefreshing(false);
                return;
        }
    }
}
