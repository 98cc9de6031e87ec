package app.reflect;

import kotlin.SinceKotlin;

import core.FunctionDelegate;

/**
 * Gives access to the delegate behind a function object.
 */
@SinceKotlin(version = "1.4")
public interface ReflectionDelegateHolder {
    /**
     * Returns the delegate object that backs this function object.
     */
    FunctionDelegate<?> getFunctionDelegate();
}
