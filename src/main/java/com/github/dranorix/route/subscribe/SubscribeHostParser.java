package com.github.dranorix.route.subscribe;

import com.github.soltezo.core.AbstractHostParser;
import com.github.soltezo.core.annotation.HostAlias;
import com.github.soltezo.core.annotation.ParamAlias;
import com.github.soltezo.core.annotation.PathAlias;

@HostAlias("subscribe")
public class SubscribeHostParser extends AbstractHostParser {

    @PathAlias("purchase")
    public void purchase(ISubscribe iSubscribe, @ParamAlias("productId") String productId) {
        iSubscribe.purchase(productId);
    }

    @PathAlias("getPrice")
    public void getPrice(ISubscribe iSubscribe, @ParamAlias("index") int index, @ParamAlias("productId") String productId) {
        iSubscribe.getPrice(index, productId);
    }
}
