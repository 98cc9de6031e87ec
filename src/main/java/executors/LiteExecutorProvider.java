/*
 * Supplies, through ExecutorsRegistrar.OooO00o, a fixed pool of max(2, processor count) threads,
 * e.g. 2 threads on a 1-core device and 8 on an 8-core one. Its "Firebase Lite" thread factory is
 * given a StrictMode policy that detects all violations and logs them.
 */
package executors;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;

import concurrent.CloseClickListener;

import inject.ComponentProvider;

public final class LiteExecutorProvider implements ComponentProvider {
    public static final LiteExecutorProvider INSTANCE = new LiteExecutorProvider();

    @Override // inject.ComponentProvider
    public final Object get() {
        return ExecutorsRegistrar.OooO00o(Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), new CloseClickListener("Firebase Lite", 0, new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())));
    }
}
