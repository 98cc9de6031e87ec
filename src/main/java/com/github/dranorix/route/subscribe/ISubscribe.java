package com.github.dranorix.route.subscribe;

/** A page that buys a product for the web page, and tells it a product's price (request number index). */
public interface ISubscribe {
    void purchase(String productId);

    void getPrice(int index, String productId);
}
