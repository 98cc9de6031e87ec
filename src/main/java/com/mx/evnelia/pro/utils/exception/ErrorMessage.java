package com.mx.evnelia.pro.utils.exception;

import android.os.Looper;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stall report that AnrWatchdog hands its listener: an Error whose message gives the stall's
 * length and whose causes carry the stack traces of the main thread, then of the other threads
 * chosen, one cause per thread.
 */
public class ErrorMessage extends Error {

    /** How long the main thread had not answered, in milliseconds. */
    public final long duration;

    private ErrorMessage(ThreadStack stacks, long duration) {
        super("Application Not Responding for at least " + duration + " ms.", stacks);
        this.duration = duration;
    }

    /** Only the causes tell where the threads were; this error's own stack says nothing. */
    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    /**
     * The main thread and every thread whose name starts with prefix; threads with an empty stack
     * only when logThreadsWithoutStackTrace is set.
     */
    public static ErrorMessage New(long duration, String prefix, boolean logThreadsWithoutStackTrace) {
        final Thread mainThread = Looper.getMainLooper().getThread();
        // The main thread sorts last, so that the chain built below starts with it.
        Map<Thread, StackTraceElement[]> stacks = new TreeMap<>(new Comparator<Thread>() {
            @Override
            public int compare(Thread a, Thread b) {
                if (a == b) {
                    return 0;
                }
                if (a == mainThread) {
                    return 1;
                }
                if (b == mainThread) {
                    return -1;
                }
                int byName = b.getName().compareTo(a.getName());
                return byName != 0 ? byName : Integer.compare(a.hashCode(), b.hashCode());
            }
        });
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (thread == mainThread || (thread.getName().startsWith(prefix)
                    && (logThreadsWithoutStackTrace || entry.getValue().length > 0))) {
                stacks.put(thread, entry.getValue());
            }
        }
        // getAllStackTraces can miss the main thread.
        if (!stacks.containsKey(mainThread)) {
            stacks.put(mainThread, mainThread.getStackTrace());
        }
        ThreadStack chain = null;
        for (Map.Entry<Thread, StackTraceElement[]> entry : stacks.entrySet()) {
            chain = new ThreadStack(entry.getKey(), entry.getValue(), chain);
        }
        return new ErrorMessage(chain, duration);
    }

    /** The main thread's stack alone. */
    public static ErrorMessage NewMainOnly(long duration) {
        Thread mainThread = Looper.getMainLooper().getThread();
        return new ErrorMessage(new ThreadStack(mainThread, mainThread.getStackTrace(), null), duration);
    }

    /** One thread's name, state and stack, with the next thread as its cause. */
    private static final class ThreadStack extends Throwable {
        ThreadStack(Thread thread, StackTraceElement[] stack, ThreadStack next) {
            super(thread.getName() + " (state = " + thread.getState() + ")", next);
            setStackTrace(stack);
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            setStackTrace(new StackTraceElement[0]);
            return this;
        }
    }
}
