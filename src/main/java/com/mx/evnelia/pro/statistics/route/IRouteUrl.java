package com.mx.evnelia.pro.statistics.route;

public interface IRouteUrl {
    public static final String SCHEMA = "step";
    public static final String HOST = "route";
    public static final String ROUTE_DOMAIN = SCHEMA + "://" + HOST;
}
