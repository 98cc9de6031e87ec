package app.util5;

import java.util.TimerTask;

/** Class which implements TimerTask and calls {@link TimeoutHandler.TimeoutListener#onTimeout()} */
public final class TimeoutTask extends TimerTask {

    public final TimeoutHandler owner;

    public TimeoutTask(TimeoutHandler owner) {
        super();
        this.owner = owner;
    }

    /**
     * The task to run should be specified in the implementation of the run method. <br>
     * This task is sent to main-thread only.
     */
    @Override
    public final void run() {
        // Timer calls run() on its own background thread, while onTimeout is @MainThread, so the
        // call is moved to the main thread.
        Utils.runOnMainThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        owner.listener.onTimeout();
                    }
                });
    }
}
