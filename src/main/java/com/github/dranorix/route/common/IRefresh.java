package com.github.dranorix.route.common;

/** A page that the web page can reload, or send to another URL. */
public interface IRefresh {
    void refresh(String url);
}
