/*
 * Unchecked router exception whose constructors all end in the three-argument one. That
 * constructor appends " : " plus the cause's message and a new line with "@" and
 * operating.toString() when those are non-null. For example, msg "x" with a cause message "y" and
 * a null operating gives "x : y".
 */
package com.github.soltezo.core;

public class WebRouterException extends RuntimeException {

    public WebRouterException(String msg, Throwable throwable, WebRouter.Operating operating) {
        super(msg +
                (throwable == null ? "" : " : " + throwable.getMessage()) +
                (operating != null ? " \n @ " + operating.toString() : ""),
                throwable);
    }

    public WebRouterException() {
        this("", null, null);
    }

    public WebRouterException(String msg) {
        this(msg, null, null);
    }

    public WebRouterException(Throwable throwable) {
        // Goes through the (msg, throwable) constructor, so the operating is null and the message
        // is " : " plus the cause's message.
        this("", throwable);
    }

    public WebRouterException(String msg, WebRouter.Operating operating) {
        this(msg, null, operating);
    }

    public WebRouterException(Throwable throwable, WebRouter.Operating operating) {
        this("", throwable, operating);
    }

    public WebRouterException(String msg, Throwable throwable) {
        this(msg, throwable, null);
    }
}
