package com.github.dranorix.utils.action;

/** A callback that takes no value. */
public interface MiddleAction0 {
    void call();
}
