/*
 * Serves as a shared stateless callback with two unrelated jobs. As a predicate it accepts a Class
 * and tests whether it is an interface. As a component factory it returns the scheduled executor
 * held by ExecutorsRegistrar.OooO0O0. A static helper logs one throwable and wraps another in an
 * ErrorResult.
 */
package com.google.common.reflect;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.renlarix.sdk.StabilityHelper;
import com.renlarix.sdk.exception.ErrorResult;

import java.util.concurrent.ScheduledExecutorService;

public final class Oooo0_2 implements com.google.common.base.Oooo0_2, com.google.firebase.components.OooO_2 {
    public static final Oooo0_2 OooO0O0 = new Oooo0_2();
    public static final Oooo0_2 OooO0Oo = new Oooo0_2();

    @Override // com.google.common.base.Oooo0_2
    public boolean apply(Object obj) {
        // The cast is unchecked, so any argument that is not a Class throws ClassCastException.
        return ((Class) obj).isInterface();
    }

    /**
     * The logged throwable and the wrapped cause are separate parameters, so the result can carry
     * a different error from the one that was logged.
     */
    public static ErrorResult OooO0O0(String message, Throwable logged, Throwable cause) {
        StabilityHelper.logException(message, logged);
        return new ErrorResult<>(cause);
    }

    @Override // com.google.firebase.components.OooO_2
    public Object OooO00o(com.google.firebase.components.OooO0OO_2 container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.OooO0O0.get();
    }
}
