package com.github.dranorix.route.data;

/** A page that answers the web page's request for the install's data (request number index). */
public interface IBaseData {
    void callBaseData(int index);
}
