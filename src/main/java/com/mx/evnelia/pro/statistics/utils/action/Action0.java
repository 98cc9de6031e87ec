package com.mx.evnelia.pro.statistics.utils.action;

/** A callback that takes no value. */
public interface Action0 {
    void call();
}
