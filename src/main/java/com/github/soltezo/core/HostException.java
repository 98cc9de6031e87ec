package com.github.soltezo.core;

/** A command that could not be set up or run. */
public class HostException extends WebRouterException {

    public HostException(String msg, Throwable throwable, WebRouter.Operating operating) {
        super(msg, throwable, operating);
    }

    public HostException(Throwable throwable, WebRouter.Operating operating) {
        super(throwable, operating);
    }
}
