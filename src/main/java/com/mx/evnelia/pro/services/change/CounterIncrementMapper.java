package com.mx.evnelia.pro.services.change;

import rxfunctions.Bidder;

/**
 * Returns the tick plus one, so 4 becomes 5; the subscriber ignores the value.
 */
public final class CounterIncrementMapper implements Bidder<Long, Long> {
    @Override
    public final Long apply(Long aLong) throws Throwable {
        return ++aLong;
    }
}
