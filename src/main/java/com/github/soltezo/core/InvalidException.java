/*
 * Builds a HostException message from the text plus " : methodName" and " at parserClassName" when
 * present. For example, it gives "Invalid Command Method, No Params Found : close at
 * …CommonHostParser", with no operating attached.
 */
package com.github.soltezo.core;

import java.lang.reflect.Method;

public class InvalidException extends HostException {

    public InvalidException(String msg, Throwable throwable, AbstractHostParser hostLoader, Method method) {
        super(msg +
                (method == null ? "" : " : " + method.getName()) +
                (hostLoader == null ? "" : " at " + hostLoader.getClass().getName()),
                throwable, null);
    }

    public InvalidException(String msg, AbstractHostParser hostLoader, Method method) {
        this(msg, null, hostLoader, method);
    }
}
