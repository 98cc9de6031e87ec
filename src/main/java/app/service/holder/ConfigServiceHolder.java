/*
 * Builds the ConfigApi through ServiceFactory when this class first loads.
 */
package app.service.holder;

import app.net2.ServiceFactory;

import app.network.api.ConfigApi;

public final class ConfigServiceHolder {
    // 全局统一的 Service 单例
    public static ConfigApi configService = ServiceFactory.createService(ConfigApi.class);
}
