package com.github.dranorix.route.common;

/** A page that the web page can close. */
public interface IClose {
    void closePage();
}
