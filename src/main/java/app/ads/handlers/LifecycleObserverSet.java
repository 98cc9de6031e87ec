/*
 * Sends lifecycle events to a set of components held by weak reference. Each of onStart, onStop
 * and onDestroy iterates the collection that CollectionCopier.copyOf returns for the set, and
 * calls the method of the same name on each element.
 */
package app.ads.handlers;

import app.player.events.LifecycleComponent;

import app.util3.CollectionCopier;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet implements AppComponents {
    /**
     * The set is backed by a WeakHashMap, so a component leaves it once nothing else references
     * it. Because the field is public, callers add and remove members directly.
     */
    public final Set<LifecycleComponent<?>> observers = Collections.newSetFromMap(new WeakHashMap<>());

    @Override // app.ads.handlers.AppComponents
    public final void onDestroy() {
        Iterator it = CollectionCopier.copyOf(this.observers).iterator();
        while (it.hasNext()) {
            ((LifecycleComponent) it.next()).onDestroy();
        }
    }

    @Override // app.ads.handlers.AppComponents
    public final void onStart() {
        Iterator it = CollectionCopier.copyOf(this.observers).iterator();
        while (it.hasNext()) {
            ((LifecycleComponent) it.next()).onStart();
        }
    }

    @Override // app.ads.handlers.AppComponents
    public final void onStop() {
        Iterator it = CollectionCopier.copyOf(this.observers).iterator();
        while (it.hasNext()) {
            ((LifecycleComponent) it.next()).onStop();
        }
    }
}
