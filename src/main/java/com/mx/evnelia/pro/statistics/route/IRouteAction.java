package com.mx.evnelia.pro.statistics.route;

import android.content.Context;
import android.content.Intent;

/**
 * The handler may return any object. Route passes it back unchanged.
 */
public interface IRouteAction {
    Object callAction(Context context, String url, Intent intent, Object param);
}
