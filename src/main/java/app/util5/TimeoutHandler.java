package app.util5;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.Timer;

/** Class which represents a timeout handler that notifies timeout through callback {@link TimeoutListener} */
public final class TimeoutHandler {

    /**
     * Variable to perform execution after specified duration, null while no timer is running.
     */
    @Nullable
    public Timer timer;

    /** TimeoutListener callback to notify message on timeout. */
    @NonNull
    public final TimeoutListener listener;

    /**
     * Constructor to instantiate the timeout handler
     *
     * @param listener callback {@link TimeoutListener#onTimeout()}
     */
    public TimeoutHandler(@NonNull TimeoutListener listener) {
        this.listener = listener;
    }

    /**
     * To be used to start the handler and initiate callback
     *
     * @param millis timeout value in milliseconds
     * @return true if timer started successfully. Otherwise false.
     */
    public final boolean start(long millis) {
        try {
            // Cancelling first makes a restart replace the previous timeout instead of leaving two
            // pending.
            cancel();
            timer = new Timer();
            // Negative millis makes schedule throw IllegalArgumentException; zero fires right away
            // on the timer thread.
            timer.schedule(new TimeoutTask(this), millis);
            return true;
        } catch (IllegalArgumentException | IllegalStateException | NullPointerException ex) {
            POBLog.debug(
                    "POBTimeoutHandler",
                    "Can not start timer task due to %s", ex.getMessage());
            // Drops the Timer created before the failure, so its thread ends and timer is null
            // again.
            cancel();
            return false;
        }
    }

    /** To be used to stop the handler and remove its callbacks */
    public final void cancel() {
        if (timer != null) {
            // A task already running still finishes, and its listener call may still arrive after
            // cancel returns.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public interface TimeoutListener {
        @MainThread
        void onTimeout();
    }
}
