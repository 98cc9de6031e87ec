package com.mx.evnelia.pro.services.change;

import rxfunctions.ActionHandler;

/**
 * Ignores every error from the wallpaper timer; nothing is logged or retried.
 */
public final class ErrorConsumer implements ActionHandler<Throwable> {
    @Override
    public final void accept(Throwable throwable) throws Throwable {

    }
}
