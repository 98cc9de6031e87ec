package com.mx.evnelia.pro.events;

import com.mx.evnelia.pro.greendao.Ring;

/**
 * Tells the open lists that a ring changed (favourite or download state), so they can replace
 * their copy of it.
 */
public class RingUpdateEvent {
    private final Ring ring;

    public RingUpdateEvent(Ring ring) {
        this.ring = ring;
    }

    public Ring getRing() {
        return ring;
    }
}
