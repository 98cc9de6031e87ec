package com.common.statistics.utils.action;

/** A callback that takes one value. */
public interface Action1<T> {
    void call(T t);
}
