/*
 * Supplies, through ExecutorsRegistrar.OooO00o, a cached thread pool whose threads come from a
 * CloseClickListener factory named "Firebase Blocking". The pool creates threads on demand and
 * reuses idle ones.
 */
package executors;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;

import concurrent.CloseClickListener;

import inject.ComponentProvider;

public final class BlockingExecutorProvider implements ComponentProvider {
    public static final BlockingExecutorProvider INSTANCE = new BlockingExecutorProvider();

    @Override // inject.ComponentProvider
    public final Object get() {
        return ExecutorsRegistrar.OooO00o(Executors.newCachedThreadPool(new CloseClickListener("Firebase Blocking", 11, null)));
    }
}
