package app.task3;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the action of kind 0; target and argument must have the types that branch casts them to.
 * (The other kinds belonged to BidMachine's renderer and are left to that library.)
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 checks both values for null, then passes the exception to the Action1.
                Action1 call2 = (Action1) target;
                Exception c = (Exception) argument;
                Intrinsics.checkNotNull(call2, StringDecoder2.decode(-21554292422140L));
                Intrinsics.checkNotNull(c, StringDecoder2.decode(-21597242095100L));
                call2.call(c);
                return;
        }
    }

    public TaskRunnable(Object target2, Object argument2, int kind2) {
        this.kind = kind2;
        this.target = target2;
        this.argument = argument2;
    }
}
