package app.config;

import android.content.Context;
import android.util.Base64;

import com.common.core.utils.GetConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.repository.beans.BodyServerConfig;
import com.mx.evnelia.pro.repository.beans.ResponseAdRules;
import com.mx.evnelia.pro.repository.beans.ResponseAppInfo;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ads.events.ConfigCallbackHandler;

import app.actions.AesCrypto;
import app.service.holder.ConfigServiceHolder;
import app.util4.DeviceInfo2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import strings.StringDecoder;

/**
 * The remote settings the app fetches at start (seek.AppInitRunnable, then AppInfoObserver): the
 * config, which ConfigCallbackHandler hands to TranslateUpdate; the sense switches, which
 * TranslateUpdate and UsageTracker read back; the app info and the ad trigger rules.
 */
public final class ServerConfigManager {
    /** The config's path on the config server. */
    public static final String CONFIG_PATH = "config";
    /** The sense switches' path on the config server. */
    public static final String SENSE_PATH = "sense";

    private static ServerConfigManager instance;

    public static synchronized ServerConfigManager getInstance() {
        if (instance == null) {
            instance = new ServerConfigManager();
        }
        return instance;
    }

    /**
     * Asks for the config; with refresh false a config fetched before (its fetch time is stored)
     * is kept. The answer arrives on the main thread; a failure is printed.
     */
    public static void fetchAppInfo(ServerConfigManager manager, Context context, boolean refresh) {
        if (!refresh && PrefsManager.getInstance().getLong("key_get_server_time_millis", 0L) != 0L) {
            return;
        }
        ConfigServiceHolder.configService.getConfig(CONFIG_PATH, requestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> result.data)
                .subscribe(new ConfigCallbackHandler(manager, context), Throwable::printStackTrace);
    }

    /**
     * Asks for the sense switches and keeps them in AppConfig.senseConfig and, as Base64 JSON, in
     * the preference TranslateUpdate reads them back from.
     */
    public void fetchSenseConfig() {
        ConfigServiceHolder.configService.getSenseStatus(SENSE_PATH, requestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data == null) {
                        return;
                    }
                    AppConfig.senseConfig = result.data;
                    String json = new Gson().toJson(result.data);
                    PrefsManager.getInstance().putString(StringDecoder.decode(6201069743373654701L),
                            Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
                }, Throwable::printStackTrace);
    }

    /** Keeps the server's app info (its time and the white-list flag) as JSON. */
    public static void saveAppInfo(ServerConfigManager manager, ResponseAppInfo appInfo) {
        if (appInfo != null) {
            PrefsManager.getInstance().putString("key_app_info", new Gson().toJson(appInfo));
        }
    }

    /**
     * Keeps the ad trigger rules as JSON: a network's new rule replaces its stored one, the other
     * stored rules stay.
     */
    public static void mergeAdRules(ServerConfigManager manager, List<ResponseAdRules> rules) {
        if (rules == null || rules.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        Map<String, ResponseAdRules> merged = new LinkedHashMap<>();
        String stored = PrefsManager.getInstance().getString("key_ad_trigger_rules", "");
        if (stored != null && !stored.isEmpty()) {
            List<ResponseAdRules> old = gson.fromJson(stored, new TypeToken<List<ResponseAdRules>>() {}.getType());
            for (ResponseAdRules rule : old) {
                merged.put(rule.adPlatform, rule);
            }
        }
        for (ResponseAdRules rule : rules) {
            merged.put(rule.adPlatform, rule);
        }
        PrefsManager.getInstance().putString("key_ad_trigger_rules", gson.toJson(new ArrayList<>(merged.values())));
    }

    /** The same device and user fields as the app-info request (AppInfoRepository). */
    private static BodyServerConfig requestBody() {
        Context context = App.helper.getAppContext();
        return new BodyServerConfig(509L, 2, DeviceInfo2.getOrCreateUuid(context),
                DeviceInfo2.getVersionCode(context), DeviceInfo2.getVersionName(context),
                AesCrypto.encrypt(UserManager.getInstance().getBuyUserChannel()),
                AppConfig.getDaysSinceFirstLaunch(), UserManager.getInstance().getCampaign());
    }
}
