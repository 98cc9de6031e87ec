package com.github.dranorix.route;

import com.github.dranorix.route.common.CommonHostParser;
import com.github.dranorix.route.data.DataHostParser;
import com.github.dranorix.route.subscribe.SubscribeHostParser;
import com.github.soltezo.core.WebRouter;
import com.github.soltezo.core.WebRouterBuilder;
import com.github.soltezo.core.driver.UriParser;

import app.host.AppBridge;

public class WebRouterManager {
    /**
     * Built eagerly when the class loads, so the router and its parsers exist before the first
     * getInstance call returns.
     */
    private static WebRouterManager webRouterManager = new WebRouterManager();

    public static WebRouterManager getInstance() {
        return webRouterManager;
    }

    private WebRouter webRouter;

    private WebRouterManager() {
        WebRouterBuilder builder = new WebRouterBuilder();
        webRouter = builder.setParser(new UriParser())
                .addHostParser(CommonHostParser.class)
                .addHostParser(DataHostParser.class)
                .addHostParser(SubscribeHostParser.class)
                .addGeneralValueConverters()
                .build();

        // 设置是否开启是否开启调试日志
        webRouter.setDebug(false);

        // The route table dump goes to stdout only when the host app is in debug mode;
        // setDebug(false) above does not suppress it.
        if (AppBridge.getInstance().isDebugMode()) {
            System.out.println(webRouter.dump());
        }
    }

    public WebRouter getWebRouter() {
        return webRouter;
    }

}
