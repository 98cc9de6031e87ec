/*
 * Defines a listener interface for playback events and a dispatcher, a_2, that forwards those
 * events across threads. Each public a(...) or b(...) method on a_2 posts a task to the stored
 * handler. That task calls the matching private method, which passes the same arguments on to the
 * listener. Every interface method has an empty default body, so a listener overrides only the
 * events it needs. The static OooO... helpers let separately defined Runnables reach the private
 * forwarders.
 */
package com.applovin.exoplayer2.m;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.l.ai;
import com.applovin.exoplayer2.v;

public interface n {

    // Posts each event to the listener on the handler's thread; does nothing without a listener.
    final class a_2 {

        @Nullable
        private final Handler a;

        @Nullable
        private final n b;

        public a_2(@Nullable Handler handler, @Nullable n listener) {
            // The handler is kept only when a listener exists, so the null check in each public
            // method is what turns posting into a no-op.
            this.a = listener != null ? com.applovin.exoplayer2.l.a_2.b(handler) : null;
            this.b = listener;
        }

        /**
         * These static bridges give Runnable classes posted by this dispatcher access to the
         * private forwarders; each one just calls a single forwarder with its argument.
         */
        public static void OooO0o(a_2 eventDispatcher, String str) {
            eventDispatcher.b(str);
        }

        public static void OooO0Oo(a_2 eventDispatcher, com.applovin.exoplayer2.c.e exoEvent) {
            eventDispatcher.c(exoEvent);
        }

        public static void OooO0o0(a_2 eventDispatcher, com.applovin.exoplayer2.c.e exoEvent) {
            eventDispatcher.d(exoEvent);
        }

        public static void OooO0oo(a_2 eventDispatcher, o videoSize) {
            eventDispatcher.b(videoSize);
        }

        private void b(String str) {
            ai.a(this.b).a(str);
        }

        private void c(com.applovin.exoplayer2.c.e exoEvent) {
            // Here exoEvent.a() runs on the handler thread just before the listener sees the
            // event, whereas b(exoEvent) below calls it on the caller's thread.
            exoEvent.a();
            ai.a(this.b).b(exoEvent);
        }

        private void d(com.applovin.exoplayer2.c.e exoEvent) {
            ai.a(this.b).a(exoEvent);
        }

        private void b(long newPositionUs, int freeRenderFrame) {
            ai.a(this.b).a(newPositionUs, freeRenderFrame);
        }

        private void b(v format, com.applovin.exoplayer2.c.h evaluation) {
            // The listener gets the deprecated single-argument a_ first and then the two-argument
            // call, so a listener that overrides either form is notified.
            ai.a(this.b).a_(format);
            ai.a(this.b).a(format, evaluation);
        }

        private void b(Exception error) {
            ai.a(this.b).a(error);
        }

        private void a(Object obj, long j) {
            ai.a(this.b).a(obj, j);
        }

        public void a(String s) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new ExceptionCallbackRunnable(this, s, 0));
            }
        }

        public void a(com.applovin.exoplayer2.c.e exoEvent) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new Plan83AVideoRunnable(this, exoEvent, 0));
            }
        }

        public void a(int i, long j) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(i, j));
            }
        }

        public void a(long j, int i) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(j, i));
            }
        }

        public void a(v format, @Nullable com.applovin.exoplayer2.c.h evaluation) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(format, evaluation));
            }
        }

        public void a(Exception exc) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(exc));
            }
        }

        public void a(Object obj) {
            if (this.a != null) {
                // The time is read when the event is reported, before posting, so the listener
                // receives the report time rather than the later delivery time.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                this.a.post(() -> a(obj, elapsedRealtime));
            }
        }

        public void a(o videoSize) {
            Handler handler = this.a;
            if (handler != null) {
                // OooO_2 with kind 0 calls OooO0oo on the handler thread, which reaches b(o) and
                // then the listener.
                handler.post(new OooO_2(this, videoSize, 0));
            }
        }

        public void b(com.applovin.exoplayer2.c.e exoEvent) {
            // This runs before the handler check, so it happens even when no listener is
            // registered.
            exoEvent.a();
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new PurchaseRecordRunnable(this, exoEvent, 0));
            }
        }

        private void b(int i, long j) {
            ai.a(this.b).a(i, j);
        }

        private void b(o videoSize) {
            ai.a(this.b).a(videoSize);
        }

        private void b(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            ai.a(this.b).a(decoderName, initializedTimestampMs, initializationDurationMs);
        }

        public void a(String str, long j, long j2) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(str, j, j2));
            }
        }
    }

    default void a(long j, int i) {
    }

    default void a(v format, @Nullable com.applovin.exoplayer2.c.h evaluation) {
    }

    /**
     * a_2 calls this just before a(format, evaluation), so listeners written against only the
     * single-argument form still receive formats.
     */
    @Deprecated
    default void a_(v format) {
    }

    default void a(Exception exc) {
    }

    default void a(Object obj, long j) {
    }

    default void a(o videoSize) {
    }

    default void b(com.applovin.exoplayer2.c.e exoEvent) {
    }

    default void a(com.applovin.exoplayer2.c.e exoEvent) {
    }

    default void a(String str) {
    }

    default void a(int i, long j) {
    }

    default void a(String str, long j, long j2) {
    }
}
