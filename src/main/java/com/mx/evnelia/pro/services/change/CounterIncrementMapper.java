/*
 * Maps each tick count to the next number: 0 becomes 1, 1 becomes 2.
 */
package com.mx.evnelia.pro.services.change;

import io.reactivex.rxjava3.functions.Function;

public final class CounterIncrementMapper implements Function<Long, Long> {
    @Override
    public final Long apply(Long aLong) throws Throwable {
        return ++aLong;
    }
}
