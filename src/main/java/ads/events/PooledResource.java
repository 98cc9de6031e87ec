/*
 * Wraps a resource in a pooled holder that defers recycling while the holder is locked. obtain
 * takes a holder from the pool in the locked state. recycle on a locked holder only marks it, and
 * unlock then performs the pending recycle, which recycles the wrapped resource and returns the
 * holder to the pool. For example, obtain, then recycle, then unlock ends with the inner resource
 * recycled and the holder reusable.
 */
package ads.events;

import support.ObjectPools;
import app.util2.ReleasableBase;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class PooledResource<Z> implements Bid<Z>, ObjectPools.Poolable {
    /**
     * Shared by every holder; its factory builds an empty holder, which obtain then fills.
     */
    public static final ObjectPools.Pool pool = (ObjectPools.Pool) ObjectPools.newPool(20, new ObjectPools.Factory() {
        @Override // support.ObjectPools.Factory
        public final Object create() {
            return new PooledResource<>();
        }
    });
    public Bid<Z> resource;
    public boolean locked;
    public boolean recycled;
    public final ReleasableBase.Releasable stateVerifier = new ReleasableBase.Releasable();

    @Override // ads.events.Bid
    @NonNull
    public final Class<Z> getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override // ads.events.Bid
    @NonNull
    public final Z get() {
        return this.resource.get();
    }

    @Override // ads.events.Bid
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override // ads.events.Bid
    public final synchronized void recycle() {
        this.stateVerifier.checkNotReleased();
        this.recycled = true;
        if (!this.locked) {
            this.resource.recycle();
            // Nulling the field lets the holder be reused; any later get, getSize or
            // getResourceClass call on it throws NullPointerException until obtain sets a new
            // resource.
            this.resource = null;
            pool.release(this);
        }
    }

    @Override // support.ObjectPools.Poolable
    @NonNull
    public final ReleasableBase getStateVerifier() {
        return this.stateVerifier;
    }

    @NonNull
    public static <Z> PooledResource<Z> obtain(Bid<Z> resource) {
        PooledResource<Z> pooledResource = (PooledResource) pool.acquire();
        Objects.requireNonNull(pooledResource, "Argument must not be null");
        pooledResource.recycled = false;
        pooledResource.locked = true;
        pooledResource.resource = resource;
        return pooledResource;
    }

    public final synchronized void unlock() {
        this.stateVerifier.checkNotReleased();
        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        if (this.recycled) {
            recycle();
        }
    }
}
