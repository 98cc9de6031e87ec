package com.common.statistics.utils.action;

/** A callback that takes no value. */
public interface Action0 {
    void call();
}
