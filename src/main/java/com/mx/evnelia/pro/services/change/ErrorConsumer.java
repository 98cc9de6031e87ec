/*
 * Discards every error it receives, so a failing stream ends silently.
 */
package com.mx.evnelia.pro.services.change;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) throws Throwable {

    }
}
