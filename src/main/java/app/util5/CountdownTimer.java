package app.util5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.webrendering.ui.POBCountdownView;
import com.pubmatic.sdk.webrendering.ui.POBCountdownView$OooO0O0;

import java.util.concurrent.TimeUnit;

/** Countdown timer whose ticks are driven by a handler on the given looper. */
public abstract class CountdownTimer {

        /** Holds the handler object that drives the countdown ticks. */
        public final CountdownHandler handler;

        /** Interval duration in seconds. */
        public final long intervalSeconds;

        /** Start time of the timer. */
        public long startTime;

        /** Time at which the countdown finishes, in seconds of elapsed realtime. */
        public long finishTime;

        /** State of the timer as per its lifecycle. */
        public int state;

        /**
         * Constructs the timer with an interval of one second.
         *
         * @param intervalInMillis Requested interval in milliseconds.
         * @param looper Looper object to run runnable methods for ticks and completion.
         */
        public CountdownTimer(long intervalInMillis, @NonNull Looper looper) {
            // The requested intervalInMillis is not used; ticks are always one second apart.
            this.intervalSeconds = 1L;
            this.handler = new CountdownHandler(looper);
            // Starts in state 1; handleMessage stops on state 3, stops rescheduling on 4 and
            // treats 5 as finished.
            this.state = 1;
        }

        /** Defines a CountdownHandler to send tick events and completion of the timer. */
        public final class CountdownHandler extends Handler {

            /**
             * Initializes a new CountdownHandler instance.
             *
             * @param looper Looper object to run runnable methods for ticks and completion.
             */
            public CountdownHandler(@NonNull Looper looper) {
                super(looper);
            }

            @Override
            public final void handleMessage(@NonNull Message msg) {
                // Locks the timer so state and finishTime stay consistent with other code
                // synchronized on this object.
                synchronized (CountdownTimer.this) {
                    // no ticks are handled in state 3
                    if (state == 3) {
                        return;
                    }

                    // Both values are whole seconds, so this is seconds left despite the name:
                    // finishTime 130 at 127.9 s elapsed gives 130 - 127 = 3.
                    final long secondsMillisLeft =
                            finishTime - TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());
                    // At or past finish nothing more is posted, and the state-5 guard makes the
                    // finish callback fire at most once.
                    if (secondsMillisLeft <= 0) {
                        // state 5 marks a finished countdown
                        if (state != 5) {
                            POBCountdownView$OooO0O0 countdown = (POBCountdownView$OooO0O0) CountdownTimer.this;
                            // When POBCountdownView.a returns null there is no callback, but the
                            // state still becomes 5.
                            if (POBCountdownView.a(countdown.this$0) != null) {
                                POBCountdownView.a(countdown.this$0).OooO00o();
                            }
                            state = 5;
                        }
                        return;
                    }

                    long delayMillis;
                    if (secondsMillisLeft < intervalSeconds) {
                        // just delay until finish
                        delayMillis = TimeUnit.SECONDS.toMillis(secondsMillisLeft);
                    } else {
                        // Seconds are truncated, so a tick shorter than a second usually gives a
                        // delay of exactly intervalSeconds: start 127, end 127 gives 1, which
                        // becomes 1000 ms.
                        final long start = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());

                        // report the remaining seconds to the view
                        POBCountdownView.a(((POBCountdownView$OooO0O0) CountdownTimer.this).this$0, secondsMillisLeft);

                        // take into account the time the tick took to execute
                        delayMillis =
                                start
                                        + intervalSeconds
                                        - TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());

                        // special case: the tick took more than interval to
                        // complete, skip to next interval
                        while (delayMillis < 0) {
                            // A tick spanning seconds, e.g. start 127 and end 129, gives 127 + 1 -
                            // 129 = -1; one step brings it to 0, so the next tick is posted at
                            // once.
                            delayMillis += intervalSeconds;
                        }

                        // A state change to 4 or 5 made while reporting the tick ends the loop
                        // without posting another message.
                        if (state == 4 || state == 5) return;
                        delayMillis = TimeUnit.SECONDS.toMillis(delayMillis);
                    }

                    // handleMessage ignores msg.what, so any message sent to this handler runs a
                    // tick.
                    sendMessageDelayed(obtainMessage(1), delayMillis);
                }
            }
        }
    }
