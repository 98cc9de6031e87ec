package handlers;

import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.RingListAdapter;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;

import app.data.RingRepository;
import app.liked.LikedFragment;

/**
 * Meaning depends on kind: 0 expects a LikedFragment and a RingListAdapter, any other kind a
 * BiddingBaseManager and BiddingSignals.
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
            default:
                BiddingBaseManager.OooO0OO((BiddingBaseManager) this.owner, (BiddingSignals) this.task);
                return;
        }
    }
}
