package app.task.load;

import androidx.annotation.AnyThread;

/**
 * A component that reports whether it has finished loading.
 */
@AnyThread
public interface Loadable
{
    /**
     * True once loading has finished; callable from any thread.
     */
    boolean isLoaded();
}
