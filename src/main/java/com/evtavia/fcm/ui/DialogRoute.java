package com.evtavia.fcm.ui;

import android.content.Context;
import android.content.Intent;

import com.evtavia.fcm.beans.DialogBeans;
import com.google.gson.Gson;
import com.mx.evnelia.pro.statistics.route.IRouteAction;
import com.mx.evnelia.pro.statistics.route.Route;
import com.mx.evnelia.pro.statistics.route.RouteEntry;

import app.logging.SpriteUtils;

/**
 * The push module's dialog page as a route. A local promo dialog (a DialogBeans) opens
 * DialogMessageActivity with it; a push message's extras open it through NActivity, as a tap on
 * the push notification does.
 */
public final class DialogRoute implements IRouteAction {

    /** Registers the page under the route names that BWorker and DialogHelper ask for. */
    public static void register() {
        RouteEntry entry = new RouteEntry(new DialogRoute());
        Route.get().registerRoute(SpriteUtils.decode(-6006924742688L), entry);
        Route.get().registerRoute(SpriteUtils.toText(-6290392584224L), entry);
    }

    @Override
    public Object callAction(Context context, String url, Intent intent, Object param) {
        if (param instanceof DialogBeans) {
            Intent page = new Intent(context, DialogMessageActivity.class);
            page.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            page.putExtra("key_news_data", new Gson().toJson(param));
            context.startActivity(page);
            return page;
        }
        return NActivity.createPendingIntent(context, intent.getExtras(), 512);
    }
}
