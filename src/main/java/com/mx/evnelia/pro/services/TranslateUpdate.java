/*
 * Turns a remote key/value configuration into app-wide settings. applyConfigJson parses a JSON
 * array of ResponseServerBean into a name-to-value map. It then looks up each setting by a
 * StringDecoder-encoded key name, passed through GetConfigUtils.decrypt, and writes the result
 * into static fields of AppConstants and AppConfig and into several PrefsManager entries. Along
 * the way it runs weighted random draws that persist their outcome in preferences, initializes the
 * RenlaRix SDK when its value is present, and may start an ANR watchdog. loadCachedConfig feeds
 * the same parser from a Base64 cache, and a parse failure resets that cache; instances come from
 * the getInstance singleton.
 */
package com.mx.evnelia.pro.services;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.common.core.utils.GetConfigUtils;
import com.google.gson.Gson;
import com.renlarix.sdk.RenlaRix;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.repository.beans.ResponseServerBean;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.SharedPreferencesUtil;
import com.mx.evnelia.pro.statistics.utils.SoundEffectCacheUtil;
import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.view.UpgradeDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;


import app.config.AppConstants;
import app.config.PrefsManager;
import app.config.SubscribeHelper;
import app.config.PlanConfigKt;

import app.anr.AnrWatchdog;

import strings.StringDecoder;

public class TranslateUpdate {
    /**
     * Monitor for the second null check in getInstance; it is held only while the instance may be
     * created.
     */
    public static final Object lock = new Object();

    /**
     * Volatile so that a thread taking the unsynchronized fast path in getInstance sees a fully
     * constructed object rather than one still being built.
     */
    public static volatile TranslateUpdate instance;

    /**
     * Context captured at construction and used for reading and resetting the Base64 cache and for
     * the stat upload; RenlaRix.init uses App.helper's context instead.
     */
    public Context context;

    public TranslateUpdate(Context context) {
        this.context = context;
    }

    /**
     * Double-checked singleton: only the first call's context is kept, and later calls return that
     * instance whatever context they pass. The constructor is public, so code that calls it
     * directly gets a separate instance.
     */
    public static TranslateUpdate getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TranslateUpdate(context);
                }
            }
        }
        return instance;
    }

    /**
     * Delegates with a fixed decoded default, so a missing key and a key stored with a null value
     * resolve the same way.
     */
    public final String getStringValue(Map<String, String> configMap, String key) {
        return getStringValueOrDefault(configMap, key, StringDecoder.decode(6201064503513553581L));
    }

    /**
     * Only null triggers the default; a present empty string is returned as is. Example: for a map
     * holding a→"", key a yields "" and key b yields defaultValue.
     */
    public final String getStringValueOrDefault(Map<String, String> configMap, String key, String defaultValue) {
        String value = configMap.get(key);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Resolution order: look up with getStringValue's fixed default, return defaultValue if that
     * is empty, otherwise Integer.parseInt. Text that doesn't parse, such as "12a", "3.5" or an
     * out-of-range "3000000000", prints a stack trace and also returns defaultValue, so a bad
     * entry never aborts the caller. Example: "42" returns 42.
     */
    public final int getIntValue(Map<String, String> configMap, String key, int defaultValue) {
        String value = getStringValue(configMap, key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Shorthand for settings whose fallback is 0 for missing, empty or unparseable values.
     */
    public final int getIntValueOrZero(Map<String, String> configMap, String key) {
        return getIntValue(configMap, key, 0);
    }

    // results unused
    static {
        StringDecoder.decode(6201064443384011437L);
        StringDecoder.decode(6201064301650090669L);
        StringDecoder.decode(6201064159916169901L);
        StringDecoder.decode(6201063880743295661L);
        StringDecoder.decode(6201063601570421421L);
        StringDecoder.decode(6201063322397547181L);
        StringDecoder.decode(6201063180663626413L);
        StringDecoder.decode(6201062901490752173L);
    }

    /**
     * Encoded key names. applyConfigJson decrypts each one with GetConfigUtils.decrypt before the
     * map lookup. The code in applyConfigJson fixes which target each key feeds, not the field
     * name: for example keyTimeoutSeconds feeds AppConstants.apiKey and keyRecConfig feeds
     * AppConstants.closeButtonType. Initializers run in declaration order at class load,
     * interleaved with the static blocks.
     */
    public static String keyPrefetchFlag = StringDecoder.decode(6201062759756831405L);
    public static String keyAdPlacementRate = StringDecoder.decode(6201062618022910637L);
    public static String keyTimeoutSeconds = StringDecoder.decode(6201062476288989869L);
    public static String keyRetryCount = StringDecoder.decode(6201062334555069101L);
    public static String keySellerDomain = StringDecoder.decode(6201062192821148333L);

    // result unused
    static {
        StringDecoder.decode(6201061913648274093L);
    }

    public static String keyInterstitialConfig = StringDecoder.decode(6201061634475399853L);
    public static String keyRewardConfig = StringDecoder.decode(6201061355302525613L);
    public static String keyCustomPayload = StringDecoder.decode(6201061076129651373L);

    // result unused
    static {
        StringDecoder.decode(6201060934395730605L);
    }

    /**
     * These key fields are public, static and not final, so reassigning one before applyConfigJson
     * runs changes which config entry that setting reads.
     */
    public static String keyNotifyConfig = StringDecoder.decode(6201060792661809837L);
    public static String keyAddonConfig = StringDecoder.decode(6201060650927889069L);
    public static String keyRenlaRixAppId = StringDecoder.decode(6201060509193968301L);
    public static String keyCloseButtonType = StringDecoder.decode(6201060367460047533L);
    public static String keyRecConfig = StringDecoder.decode(6201060088287173293L);
    public static String keyFlRate = StringDecoder.decode(6201059946553252525L);
    public static String keyNextPlacement = StringDecoder.decode(6201059804819331757L);
    public static String keySplashConfig = StringDecoder.decode(6201059663085410989L);
    public static String keyNativeConfig = StringDecoder.decode(6201059521351490221L);
    public static String keyFullscreenConfig = StringDecoder.decode(6201059379617569453L);
    public static String keyPopupConfig = StringDecoder.decode(6201059237883648685L);
    public static String keyAdTimeout = StringDecoder.decode(6201059096149727917L);
    public static String keyLocalAdConfig = StringDecoder.decode(6201058954415807149L);
    public static String keyLocalPlacement = StringDecoder.decode(6201058812681886381L);
    public static String keyVideoConfig = StringDecoder.decode(6201058670947965613L);
    public static String keyBackupConfig = StringDecoder.decode(6201058529214044845L);
    public static String keyBackupRate = StringDecoder.decode(6201058387480124077L);
    public static String keyCloseTime = StringDecoder.decode(6201058245746203309L);
    public static String keyDisplayMode = StringDecoder.decode(6201057966573329069L);
    public static String keyClnSize = StringDecoder.decode(6201057687400454829L);
    public static String keyClnAdClose = StringDecoder.decode(6201057545666534061L);
    public static String keyTypeRatio = StringDecoder.decode(6201057403932613293L);
    public static String keyFlTypeRate = StringDecoder.decode(6201057124759739053L);
    public static String keyGate = StringDecoder.decode(6201056845586864813L);
    public static String keyOpenTabUrl = StringDecoder.decode(6201056703852944045L);
    public static String keyPlayCount = StringDecoder.decode(6201056562119023277L);
    public static String keyTabCount = StringDecoder.decode(6201056420385102509L);
    public static String keyLoadTimeout = StringDecoder.decode(6201056278651181741L);
    public static String keyCycleCount = StringDecoder.decode(6201055999478307501L);
    public static String keyRatio = StringDecoder.decode(6201055857744386733L);
    public static String keyPreloadFlag = StringDecoder.decode(6201055716010465965L);
    public static String keyPreloadRate = StringDecoder.decode(6201055436837591725L);
    public static String keyPreloadCount = StringDecoder.decode(6201055157664717485L);
    public static String keyPreloadTimeout = StringDecoder.decode(6201055015930796717L);
    public static String keyPreloadConfig = StringDecoder.decode(6201054736757922477L);
    public static String keyAdSlotConfig = StringDecoder.decode(6201054457585048237L);
    public static String keyAdSlotRate = StringDecoder.decode(6201054178412173997L);
    public static String keyAdSlotCount = StringDecoder.decode(6201054036678253229L);
    public static String keyAdSlotTimeout = StringDecoder.decode(6201053894944332461L);
    public static String keyRenlaRixConfig = StringDecoder.decode(6201053753210411693L);
    public static String keyRenlaRixRate = StringDecoder.decode(6201053611476490925L);
    public static String keyRenlaRixCount = StringDecoder.decode(6201053469742570157L);
    public static String keyRenlaRixTimeout = StringDecoder.decode(6201053190569695917L);
    public static String keyRenlaRixSlot = StringDecoder.decode(6201052911396821677L);
    public static String keyRenlaRixGate = StringDecoder.decode(6201052769662900909L);
    public static String keyRenlaRixLimit = StringDecoder.decode(6201052627928980141L);
    public static String keyRenlaRixDefault = StringDecoder.decode(6201052348756105901L);
    public static String keyRenlaRixBackup = StringDecoder.decode(6201052069583231661L);
    public static String keyRenlaRixWindow = StringDecoder.decode(6201051927849310893L);
    public static String keyRenlaRixDelay = StringDecoder.decode(6201051648676436653L);
    public static String keyRenlaRixSecret = StringDecoder.decode(6201051369503562413L);
    public static String keyRenlaRixToken = StringDecoder.decode(6201051227769641645L);
    public static String keyTokenConfig = StringDecoder.decode(6201050948596767405L);

    // results unused
    static {
        StringDecoder.decode(6201050806862846637L);
        StringDecoder.decode(6201050665128925869L);
    }

    public static String keyStrategyConfig = StringDecoder.decode(6201050523395005101L);
    public static String keyStrategySwitch = StringDecoder.decode(6201050244222130861L);
    public static String keyPlacementConfig = StringDecoder.decode(6201050102488210093L);
    public static String keyDelayEnabled = StringDecoder.decode(6201049960754289325L);
    public static String keyDelayMillis = StringDecoder.decode(6201049681581415085L);
    public static String keyDelayConfig = StringDecoder.decode(6201049402408540845L);
    public static String keyMaxDelayMillis = StringDecoder.decode(6201049260674620077L);
    public static String keyRetryEnabled = StringDecoder.decode(6201048981501745837L);
    public static String keyFallbackEnabled = StringDecoder.decode(6201048839767825069L);
    public static String keyFallbackMode = StringDecoder.decode(6201048560594950829L);
    public static String keyFallbackConfig = StringDecoder.decode(6201048281422076589L);
    public static String keyLayoutEnabled = StringDecoder.decode(6201048002249202349L);
    public static String keySplitRatio = StringDecoder.decode(6201047860515281581L);
    public static String keyLayoutConfig = StringDecoder.decode(6201047718781360813L);
    public static String keyLayoutSwitch = StringDecoder.decode(6201047577047440045L);
    public static String keyPageConfig = StringDecoder.decode(6201047297874565805L);
    public static String keyPageStyle = StringDecoder.decode(6201047018701691565L);
    public static String keyPageSwitch = StringDecoder.decode(6201046739528817325L);
    public static String keyBannerPosition = StringDecoder.decode(6201046597794896557L);
    public static String keyBannerCount = StringDecoder.decode(6201046456060975789L);
    public static String keyBannerInterval = StringDecoder.decode(6201046314327055021L);
    public static String keyBtnCloseTime = StringDecoder.decode(6201046172593134253L);
    public static String keyBtnCloseType = StringDecoder.decode(6201046030859213485L);
    public static String keyNativeStyle = StringDecoder.decode(6201045889125292717L);
    public static String keyBannerStyle = StringDecoder.decode(6201045747391371949L);
    public static String keySlotConfig = StringDecoder.decode(6201045468218497709L);
    public static String keySlotSwitch = StringDecoder.decode(6201045189045623469L);
    public static String keyGroupConfig = StringDecoder.decode(6201045047311702701L);
    public static String keyGroupSwitch = StringDecoder.decode(6201044905577781933L);
    public static String keyRefreshInterval = StringDecoder.decode(6201044763843861165L);
    public static String keyHomeConfig = StringDecoder.decode(6201044484670986925L);
    public static String keyGuideConfig = StringDecoder.decode(6201044205498112685L);
    public static String keyGuideStyle = StringDecoder.decode(6201043926325238445L);
    public static String keyGuideSwitch = StringDecoder.decode(6201043784591317677L);
    public static String keyPermissionConfig = StringDecoder.decode(6201043505418443437L);
    public static String keyPermissionStyle = StringDecoder.decode(6201043226245569197L);
    public static String keyPlayConfig = StringDecoder.decode(6201042947072694957L);
    public static String keyPlayKey = StringDecoder.decode(6201042667899820717L);
    public static String keyMaxRetries = StringDecoder.decode(6201042526165899949L);
    public static String keyCacheMinutes = StringDecoder.decode(6201042384431979181L);
    public static String keyOfflineConfig = StringDecoder.decode(6201042105259104941L);
    public static String keyOfflineStyle = StringDecoder.decode(6201041963525184173L);
    public static String keyStoreConfig = StringDecoder.decode(6201041684352309933L);

    /**
     * Replays the last cached configuration. The cache holds Base64 text that decodes to the JSON
     * array applyConfigJson accepts. inBackground is false, so the SubscribeHelper update and
     * referrer collection in the second phase are skipped. Decode errors and other runtime errors
     * are printed and ignored.
     */
    public final void loadCachedConfig() {
        try {
            if (!TextUtils.isEmpty(SoundEffectCacheUtil.getCache(context))) {
                // The cache is read a second time for decoding. NO_WRAP decoding accepts text
                // written without line breaks, and the bytes become a String in the platform
                // default charset.
                String decode = new String(Base64.decode(SoundEffectCacheUtil.getCache(context).getBytes(), Base64.NO_WRAP));
                applyConfigJson(decode, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two phases, each in its own try block. Phase one parses and applies every setting;
     * if anything in it throws, the Base64 cache is reset and the method returns before phase two.
     * Phase two splits rec_config, refreshes upgrade and pricing data and, depending on stored
     * booleans, uploads stats; its failure also resets the cache. Order matters in phase one
     * because the draws read AppConstants values assigned earlier in the same pass.
     */
    public final void applyConfigJson(String result, boolean inBackground) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            Gson gson = new Gson();
            // Malformed JSON throws into the outer catch. A JSON null yields a null list, which
            // fails in the loop below and lands in the same catch.
            List<ResponseServerBean> configList = gson.fromJson(result, new ResponseServerBeanListType().getType());
            final Map<String, String> configMap = new HashMap<>();
            // Later entries overwrite earlier ones, so when keyName repeats, the last occurrence
            // in the array wins. A null keyValue is stored and then treated as missing by
            // getStringValueOrDefault.
            for (ResponseServerBean bean : configList) {
                configMap.put(bean.keyName, bean.keyValue);
            }

            try {
                // Sense statuses are kept separately in PrefsManager as Base64-encoded JSON.
                // Decode or parse failures are printed here and do not stop the rest of the config
                // from applying, and an empty decoded string leaves the previous
                // AppConfig.senseConfig in place.
                String keyConfigMap = PrefsManager.getInstance().getString(StringDecoder.decode(6201069743373654701L), StringDecoder.decode(6201069670359210669L));
                String keyMap = new String(Base64.decode(keyConfigMap.getBytes(), Base64.NO_WRAP));
                if (!TextUtils.isEmpty(keyMap)) {
                    AppConfig.senseConfig = gson.fromJson(keyMap, new SenseStatusMapType().getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // packageNameKey is used again further down, where it is split into fields inside the
            // ten-second window check.
            AppConstants.packageNameKey = getStringValue(configMap, GetConfigUtils.decrypt(keyPrefetchFlag));
            getStringValue(configMap, GetConfigUtils.decrypt(keySplashConfig));
            final int action1 = AppConstants.enabledFlag;
            getStringValue(configMap, GetConfigUtils.decrypt(keyNativeConfig));
            getStringValue(configMap, GetConfigUtils.decrypt(keyFullscreenConfig));
            getStringValue(configMap, GetConfigUtils.decrypt(keyPopupConfig));
            getStringValue(configMap, GetConfigUtils.decrypt(keyLocalAdConfig));
            getStringValue(configMap, GetConfigUtils.decrypt(keyLocalPlacement));
            getStringValue(configMap, GetConfigUtils.decrypt(keyVideoConfig));
            getStringValue(configMap, GetConfigUtils.decrypt(keyBackupConfig));
            getStringValue(configMap, GetConfigUtils.decrypt(keyBackupRate));
            getStringValue(configMap, GetConfigUtils.decrypt(keyAdTimeout));
            getStringValue(configMap, GetConfigUtils.decrypt(keyOpenTabUrl));
            AppConstants.playCount = getIntValueOrZero(configMap, GetConfigUtils.decrypt(keyPlayCount));
            AppConstants.preloadFlag = getIntValueOrZero(configMap, GetConfigUtils.decrypt(keyPreloadFlag));
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyPreloadRate), StringDecoder.decode(6201069666064243373L));
            getStringValue(configMap, GetConfigUtils.decrypt(StringDecoder.decode(6201069584459864749L)));
            AppConstants.clnAdClose = getIntValue(configMap, GetConfigUtils.decrypt(keyClnAdClose), 0);
            AppConstants.typeRatio = getIntValue(configMap, GetConfigUtils.decrypt(keyTypeRatio), 0);
            // preloadRate is taken from the keyPreloadCount entry, with a decoded fallback.
            AppConstants.preloadRate = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyPreloadCount), StringDecoder.decode(6201069442725943981L));
            getStringValue(configMap, GetConfigUtils.decrypt(keyAdPlacementRate));
            AppConstants.maxItems = getIntValue(configMap, GetConfigUtils.decrypt(keyRatio), 5);
            // When the entry is missing, apiKey takes whatever AppConstants.apiBaseUrl holds at
            // this moment.
            AppConstants.apiKey = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyTimeoutSeconds), AppConstants.apiBaseUrl);
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyRetryCount), StringDecoder.decode(6201069425546074797L));
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keySellerDomain), StringDecoder.decode(6201069382596401837L));
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyCustomPayload), StringDecoder.decode(6201069356826598061L));
            // Here the key name is decoded inline instead of coming from a static field, then
            // decrypted in the same way.
            AppConstants.cacheKeyPrefix = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(StringDecoder.decode(6201069305286990509L)), StringDecoder.decode(6201069163553069741L));
            AppConstants.notifyConfig = getIntValue(configMap, GetConfigUtils.decrypt(keyNotifyConfig), 0);
            AppConstants.addonConfig = getStringValue(configMap, GetConfigUtils.decrypt(keyAddonConfig));
            AppConstants.closeButtonType = getStringValue(configMap, GetConfigUtils.decrypt(keyRecConfig));
            AppConstants.responseMessage = getStringValue(configMap, GetConfigUtils.decrypt(StringDecoder.decode(6201069137783265965L)));
            AppConstants.flTypeRate = getIntValue(configMap, GetConfigUtils.decrypt(keyFlTypeRate), 0);
            getIntValue(configMap, GetConfigUtils.decrypt(keyTabCount), 1);
            AppConstants.loadTimeout = getIntValue(configMap, GetConfigUtils.decrypt(keyLoadTimeout), 1);
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyCycleCount), StringDecoder.decode(6201068858610391725L));
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyInterstitialConfig), StringDecoder.decode(6201068850020457133L));
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyRewardConfig), StringDecoder.decode(6201068824250653357L));
            // The next three strings feed the draws below: weightConfig and backupRate guard the
            // backup-type draw, and userAgent supplies the two weights of the first-run boolean
            // draw.
            AppConstants.weightConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyCloseButtonType), StringDecoder.decode(6201068807070784173L));
            AppConstants.userAgent = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyClnSize), StringDecoder.decode(6201068781300980397L));
            AppConstants.backupRate = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyCloseTime), StringDecoder.decode(6201068777006013101L));
            AppConstants.closeTime = getIntValue(configMap, GetConfigUtils.decrypt(keyDisplayMode), 1);
            getIntValue(configMap, GetConfigUtils.decrypt(keyPreloadConfig), 1);
            // closeTime comes from the keyDisplayMode entry, default 1, and is persisted right
            // away, so preference readers see this pass's value.
            PrefsManager.getInstance().putInt(StringDecoder.decode(6201068751236209325L), AppConstants.closeTime);
            AppConfig.close_btn_type = getIntValue(configMap, GetConfigUtils.decrypt(keyBtnCloseType), 10);
            AppConfig.btn_close_time = getIntValue(configMap, GetConfigUtils.decrypt(keyBtnCloseTime), 3);
            // rec_config is only stored here; phase two splits it into tmp_time and tmp_dt.
            AppConfig.rec_config = getStringValue(configMap, GetConfigUtils.decrypt(keyFlRate));
            AppConfig.fl_rate = getIntValue(configMap, GetConfigUtils.decrypt(keyNextPlacement), 0);
            AppConfig.nt_addon = getStringValue(configMap, GetConfigUtils.decrypt(keyRenlaRixAppId));
            AppConfig.fl_type_rate = getIntValue(configMap, GetConfigUtils.decrypt(keyGate), 5);
            AppConfig.cln_size = getIntValue(configMap, GetConfigUtils.decrypt(keyAdSlotTimeout), 0);
            AppConfig.cln_ad_close = getIntValue(configMap, GetConfigUtils.decrypt(keyRenlaRixConfig), 0);
            AppConstants.extraFlag = getIntValue(configMap, GetConfigUtils.decrypt(StringDecoder.decode(6201068661041896109L)), 0);
            AppConstants.preloadTimeout = getIntValue(configMap, GetConfigUtils.decrypt(keyPreloadTimeout), 1);
            AppConstants.adSlotConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyAdSlotConfig), StringDecoder.decode(6201068381869021869L));
            getStringValue(configMap, GetConfigUtils.decrypt(keyAdSlotRate));
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(StringDecoder.decode(6201068364689152685L)), StringDecoder.decode(6201068085516278445L));
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(StringDecoder.decode(6201068068336409261L)), StringDecoder.decode(6201067789163535021L));
            // weightPair is the source of the two-way draw that follows.
            AppConstants.weightPair = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(StringDecoder.decode(6201067771983665837L)), StringDecoder.decode(6201067630249745069L));
            AppConstants.enabledFlag = getIntValue(configMap, GetConfigUtils.decrypt(keyAdSlotCount), 1);
            AppConstants.renlaRixRate = getIntValue(configMap, GetConfigUtils.decrypt(keyRenlaRixCount), 1);
            AppConstants.pageCount = getIntValue(configMap, GetConfigUtils.decrypt(keyRenlaRixLimit), 1);
            AppConstants.renlaRixTimeout = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyRenlaRixSlot), StringDecoder.decode(6201067613069875885L));
            AppConstants.renlaRixCount = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyRenlaRixTimeout), StringDecoder.decode(6201067535760464557L));
            AppConstants.renlaRixGate = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyRenlaRixGate), StringDecoder.decode(6201067467040987821L));
            AppConstants.renlaRixLimit = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyRenlaRixDefault), StringDecoder.decode(6201067394026543789L));
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyRenlaRixBackup), StringDecoder.decode(6201067372551707309L));
            AppConstants.renlaRixWeight = getIntValue(configMap, GetConfigUtils.decrypt(keyRenlaRixWindow), 50);
            AppConstants.renlaRixWindow = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyRenlaRixDelay), StringDecoder.decode(6201067355371838125L));
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyRenlaRixSecret), StringDecoder.decode(6201067338191968941L));
            AppConstants.renlaRixExtra = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyRenlaRixToken), StringDecoder.decode(6201067321012099757L));
            AppConstants.renlaRixToken = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyTokenConfig), StringDecoder.decode(6201067316717132461L));
            AppConstants.placementConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyPlacementConfig), StringDecoder.decode(6201067312422165165L));

            // Runs only while the stored integer reads as the -1 absent marker. weightPair must
            // split into at least two integers, and the chance of storing 1 is nPivot / (nPivot +
            // rPivot). Example: weights 3 and 1 give totalWeight 4; values 0–2 store 1 and value 3
            // stores 2.
            final int key73 = PrefsManager.getInstance().getInt(StringDecoder.decode(6201067295242295981L), -1);
            if (key73 == -1) {
                try {
                    // Any failure is swallowed and nothing is stored: fewer than two parts, a
                    // non-numeric part, or a total of zero or less. A total that overflows to a
                    // negative value also counts, because it makes nextInt throw. The stored value
                    // stays absent and the next call tries again.
                    String[] weightConfig = AppConstants.weightPair.split(StringDecoder.decode(6201067243702688429L));
                    final int nPivot = Integer.parseInt(weightConfig[0]);
                    final int rPivot = Integer.parseInt(weightConfig[1]);
                    final int totalWeight = nPivot + rPivot; // 计算总权重（n + r）

                    Random random = new Random();
                    final int randomValue = random.nextInt(totalWeight); // 获取总权重范围内的随机值

                    if (randomValue < nPivot) {
                        PrefsManager.getInstance().putInt(StringDecoder.decode(6201067235112753837L), 1);
                    } else {
                        PrefsManager.getInstance().putInt(StringDecoder.decode(6201067183573146285L), 2);
                    }
                } catch (Exception e) {

                }
            }

            AppConstants.strategyConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyStrategyConfig), StringDecoder.decode(6201067132033538733L));

            // The timestamp defaults to 0, so with nothing stored, now minus 0 is far past the
            // 10,000 ms limit. The block runs only when a timestamp from the last ten seconds is
            // stored.
            if (System.currentTimeMillis() - PrefsManager.getInstance().getLong(StringDecoder.decode(6201067114853669549L), 0L) < TimeUnit.SECONDS.toMillis(10)) {
                if (!TextUtils.isEmpty(AppConstants.packageNameKey)) {
                    // packageNameKey is read as up to four delimited fields. Each group below has
                    // its own try, so a short or malformed list still applies the groups that
                    // parse. For example, with only two fields the index-2 and index-3 reads throw
                    // and are printed, while the first group has already run.
                    String[] keyValues = AppConstants.packageNameKey.split(StringDecoder.decode(6201066968824781485L));
                    try {
                        int enabled = Integer.parseInt(keyValues[0].trim());
                        int minutes = Integer.parseInt(keyValues[1].trim());
                        // Field 0 equal to 1 enables it, and field 1 is a count of minutes added
                        // to the current time. Example: fields 1 and 30 store now + 1,800,000 ms.
                        // Any other value in field 0 stores nothing.
                        if (enabled == 1) {
                            PrefsManager.getInstance().putLong(StringDecoder.decode(6201066960234846893L), (System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Fields 2 and 3 are stored as integers whatever field 0 says.
                        PrefsManager.getInstance().putInt(StringDecoder.decode(6201066874335500973L), Integer.parseInt(keyValues[2].trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        PrefsManager.getInstance().putInt(StringDecoder.decode(6201066797026089645L), Integer.parseInt(keyValues[3].trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A one-time draw that the boolean written at the end guards; an empty backupRate or
            // weight list skips it. Zero weights are skipped, and randomWeight falls in 1..total.
            // Example: weights 2,0,3 give total 5.
            // Values 1–2 pick type 1, and 3–5 pick type 3. Only indexes 0–2 map to types 1–3; any
            // later index stores nothing, but the draw is still marked done.
            if (!PrefsManager.getInstance().getBoolean(StringDecoder.decode(6201066724011645613L), false)
                    && !TextUtils.isEmpty(AppConstants.backupRate) && !TextUtils.isEmpty(AppConstants.weightConfig)) {
                // Every weight must parse as an integer. A non-numeric entry, or weights that are
                // all zero (nextInt(0) throws), escapes to the outer catch. That catch resets the
                // cache and skips the rest of both phases, and because the boolean at the end is
                // never written, the draw runs again on the next call.
                String[] weightConfig = AppConstants.weightConfig.split(StringDecoder.decode(6201066625227397805L));
                // 计算总的权重和
                int totalWeight = 0;
                for (int i = 0; i < weightConfig.length; i++) {
                    if (Integer.parseInt(weightConfig[i]) != 0) {
                        totalWeight += Integer.parseInt(weightConfig[i]);
                    }
                }

                // 生成随机权重值
                int randomWeight = new Random().nextInt(totalWeight) + 1;

                // pick the entry whose weight range contains the random value
                int type = 0;
                for (int i = 0; i < weightConfig.length; i++) {
                    if (Integer.parseInt(weightConfig[i]) != 0) {
                        randomWeight -= Integer.parseInt(weightConfig[i]);
                        if (randomWeight <= 0) {
                            if (i == 0) {
                                type = 1;
                                PrefsManager.getInstance().putInt(StringDecoder.decode(6201066616637463213L), type);
                            } else if (i == 1) {
                                type = 2;
                                PrefsManager.getInstance().putInt(StringDecoder.decode(6201066552212953773L), type);
                            } else if (i == 2) {
                                type = 3;
                                PrefsManager.getInstance().putInt(StringDecoder.decode(6201066487788444333L), type);
                            }
                            break;
                        }
                    }
                }
                PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201066423363934893L), true);
            }

            if (!PrefsManager.getInstance().getBoolean(StringDecoder.decode(6201066324579687085L), false)) {
                // The boolean is written before userAgent is parsed, so this write happens even
                // when the parse below throws into the outer catch.
                PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201066251565243053L), true);
                // userAgent must hold at least two integers; fewer parts or a non-numeric part
                // throws into the outer catch. Example: weights 1 and 3 give total 4. A
                // randomValue2 of 0 takes the first branch (saves 0, stores false), and values 1–3
                // take the second (saves 1, stores true).
                String[] key = AppConstants.userAgent.split(StringDecoder.decode(6201066178550799021L));

                int weight1 = Integer.parseInt(key[0]);
                int weight2 = Integer.parseInt(key[1]);
                int totalWeight2 = weight1 + weight2;

                Random random2 = new Random();
                final int randomValue2 = random2.nextInt(totalWeight2);

                if (randomValue2 < weight1) {
                    SharedPreferencesUtil.get(StringDecoder.decode(6201066169960864429L)).saveInt(StringDecoder.decode(6201066092651453101L), 0);
                    PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201066006752107181L), false);
                } else {
                    SharedPreferencesUtil.get(StringDecoder.decode(6201065950917532333L)).saveInt(StringDecoder.decode(6201065873608121005L), 1);
                    PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201065787708775085L), true);
                }
            }

            // The assignment happens inside the condition, so renlaRixConfig is updated even
            // when it is empty. Init runs only for non-empty text, uses the App.helper context
            // rather than this.context, and any init error is printed without aborting the parse.
            if (!TextUtils.isEmpty(AppConstants.renlaRixConfig = getStringValue(configMap, GetConfigUtils.decrypt(keyRenlaRixRate)))) {
                try {
                    RenlaRix.init(App.helper.getContext(), AppConstants.renlaRixConfig, new RenlaRixInitListener());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            getIntValue(configMap, GetConfigUtils.decrypt(keyStrategySwitch), 1);
            final int action2 = AppConstants.enabledFlag;
            AppConstants.delayEnabled = getIntValue(configMap, GetConfigUtils.decrypt(keyDelayEnabled), 0);
            // Integer settings that default to 60000 and 120000 when the entry is missing or
            // unparseable.
            AppConstants.delayMillis = getIntValue(configMap, GetConfigUtils.decrypt(keyDelayMillis), 60000);
            AppConstants.maxDelayMillis = getIntValue(configMap, GetConfigUtils.decrypt(keyMaxDelayMillis), 120000);
            AppConstants.retryEnabled = getIntValue(configMap, GetConfigUtils.decrypt(keyRetryEnabled), 0);
            AppConstants.fallbackEnabled = getIntValue(configMap, GetConfigUtils.decrypt(keyFallbackEnabled), 0);
            AppConstants.fallbackMode = getIntValue(configMap, GetConfigUtils.decrypt(keyFallbackMode), 1);
            AppConstants.delayConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyDelayConfig), StringDecoder.decode(6201065731874200237L));
            AppConstants.fallbackConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyFallbackConfig), StringDecoder.decode(6201065706104396461L));
            AppConstants.layoutEnabled = getIntValue(configMap, GetConfigUtils.decrypt(keyLayoutEnabled), 0);
            AppConstants.splitRatio = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keySplitRatio), StringDecoder.decode(6201065684629559981L));
            AppConstants.layoutConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyLayoutConfig), StringDecoder.decode(6201065658859756205L));
            AppConstants.layoutSwitch = getIntValue(configMap, GetConfigUtils.decrypt(keyLayoutSwitch), 0);
            AppConstants.pageConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyPageConfig), StringDecoder.decode(6201065654564788909L));
            AppConstants.pageStyle = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyPageStyle), StringDecoder.decode(6201065603025181357L));
            AppConstants.pageSwitch = getIntValue(configMap, GetConfigUtils.decrypt(keyPageSwitch), 1);
            AppConstants.bannerStyle = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyBannerStyle), StringDecoder.decode(6201065551485573805L));
            getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyBannerPosition), StringDecoder.decode(6201065534305704621L));
            getIntValue(configMap, GetConfigUtils.decrypt(keyBannerCount), 5);
            getIntValue(configMap, GetConfigUtils.decrypt(keyBannerInterval), 4500);
            AppConstants.nativeStyle = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyNativeStyle), StringDecoder.decode(6201065482766097069L));
            // The fallbacks for slotConfig, groupConfig, permissionGuidePlan81, playKey and
            // storeConfig are other AppConstants fields. Whatever those fields hold at this moment
            // becomes the value when the entry is missing.
            AppConstants.slotConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keySlotConfig), AppConstants.defaultSlot);
            AppConstants.slotSwitch = getIntValue(configMap, GetConfigUtils.decrypt(keySlotSwitch), 0);
            AppConstants.groupConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyGroupConfig), AppConstants.defaultGroupConfig);
            getIntValue(configMap, GetConfigUtils.decrypt(keyGroupSwitch), 0);
            AppConstants.refreshIntervalSeconds = getIntValue(configMap, GetConfigUtils.decrypt(keyRefreshInterval), 30);
            AppConstants.homeConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyHomeConfig), StringDecoder.decode(6201065456996293293L));
            // Called right after homeConfig is set, and its return value is discarded.
            // getPermissionGuidePlan after the permission fields and getSubPlan83 after
            // cacheFileName follow the same pattern.
            PlanConfigKt.getHomeNativePlan();
            AppConstants.guideConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyGuideConfig), StringDecoder.decode(6201065439816424109L));
            AppConstants.guideStyle = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyGuideStyle), StringDecoder.decode(6201065422636554925L));
            AppConstants.guideSwitch = getIntValue(configMap, GetConfigUtils.decrypt(keyGuideSwitch), 1);
            AppConstants.permissionGuidePlan81 = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyPermissionConfig), AppConstants.defaultPermissionConfig);
            AppConstants.permissionTestConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyPermissionStyle), StringDecoder.decode(6201065405456685741L));
            PlanConfigKt.getPermissionGuidePlan();
            AppConstants.playPlanRate = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyPlayConfig), StringDecoder.decode(6201065371096947373L));
            AppConstants.playKey = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyPlayKey), AppConstants.defaultPlayKey);
            // playKey is persisted on every pass, so the stored value follows the latest config or
            // its fallback.
            PrefsManager.getInstance().putString(StringDecoder.decode(6201065353917078189L), AppConstants.playKey);
            AppConstants.maxRetries = getIntValue(configMap, GetConfigUtils.decrypt(keyMaxRetries), 1);
            AppConstants.cacheMinutes = getIntValue(configMap, GetConfigUtils.decrypt(keyCacheMinutes), 60);
            // The integer is persisted only when the lookup returns the -1 absent marker.
            // Otherwise the stored value is left alone, even though AppConstants.cacheMinutes was
            // just updated.
            if (PrefsManager.getInstance().getInt(StringDecoder.decode(6201065293787536045L), -1) == -1) {
                PrefsManager.getInstance().putInt(StringDecoder.decode(6201065186413353645L), AppConstants.cacheMinutes);
            }
            AppConstants.cacheFileName = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyOfflineConfig), StringDecoder.decode(6201065079039171245L));
            PlanConfigKt.getSubPlan83();
            AppConstants.offlineStyle = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyOfflineStyle), StringDecoder.decode(6201065061859302061L));
            AppConstants.storeConfig = getStringValueOrDefault(configMap, GetConfigUtils.decrypt(keyStoreConfig), AppConstants.storeUrl);

            // 开启监控
            if (PlanConfigKt.getPlanCatchNew() != 0) {
                // A new watchdog is created and started on each call where the plan value is
                // non-zero, including repeated calls to applyConfigJson.
                AnrWatchdog watchdog = new AnrWatchdog();
                watchdog.clearTag();
                watchdog.withDefaultListener();
                watchdog.start();
            }
            // One-time draw between 0 and 1 from the first segment of splitRatio, which must hold
            // two integers. If parsing fails, the defaults 0 and 1 remain, so totalWeight is 1,
            // randomValue is 0 and 1 is stored. Example: weights 2 and 3 give total 5; values 0–1
            // store 0 and values 2–4 store 1. A total of zero or less makes nextInt throw into the
            // outer catch.
            if (PrefsManager.getInstance().getInt(StringDecoder.decode(6201065044679432877L), -1) == -1) {
                int key94 = 0;
                int key95 = 1;
                try {
                    // Two separators are involved: the first split keeps only the leading segment,
                    // and the second splits that segment into the two weights.
                    String rawString = AppConstants.splitRatio.split(StringDecoder.decode(6201064984549890733L))[0];
                    String[] weightConfig = rawString.split(StringDecoder.decode(6201064975959956141L));
                    key94 = Integer.parseInt(weightConfig[0]);
                    key95 = Integer.parseInt(weightConfig[1]);
                } catch (Exception e) {
                }

                // 计算总权重
                int totalWeight = key94 + key95;

                // 获取 0 到 totalWeight-1 之间的随机数
                Random random = new Random();
                final int randomValue = random.nextInt(totalWeight);

                if (randomValue < key94) {
                    PrefsManager.getInstance().putInt(StringDecoder.decode(6201064967370021549L), 0);
                } else {
                    PrefsManager.getInstance().putInt(StringDecoder.decode(6201064907240479405L), 1);
                }
            }
        } catch (Exception exception) {
            // The Base64 cache is overwritten with a decoded constant, replacing the text
            // loadCachedConfig would replay. Fields assigned before the exception keep their new
            // values, and fields after it keep their previous ones.
            SoundEffectCacheUtil.setCache(StringDecoder.decode(6201064507808520877L), context);
            exception.printStackTrace();
            return;
        }
        try {
            // Only callers that pass true trigger these two SubscribeHelper calls;
            // loadCachedConfig passes false.
            if (inBackground) {
                SubscribeHelper.updateBuyUserState();
                SubscribeHelper.startCollectionByReferrer();
            }

            try {
                if (!TextUtils.isEmpty(AppConfig.rec_config)) {
                    // rec_config needs at least two delimited integers. tmp_time is assigned
                    // before the second parse, so input with a bad second field updates tmp_time
                    // but leaves tmp_dt at its previous value. Fewer than two fields changes
                    // neither.
                    String[] recConfigValues = AppConfig.rec_config.split(StringDecoder.decode(6201064847110937261L));
                    if (recConfigValues.length >= 2) {
                        AppConfig.tmp_time = Integer.parseInt(recConfigValues[0]);
                        AppConfig.tmp_dt = Integer.parseInt(recConfigValues[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Receives closeButtonType, which this pass filled from the keyRecConfig entry.
            UpgradeDialog.parseUpgradeInfo(AppConstants.closeButtonType);

            BaseBillingActivity.SubscriptionConfig.initDefaultPrices();

            // The block runs when the first boolean reads true, which includes the case where it
            // was never stored. The stat upload also needs a second boolean to read false.
            // Referrer collection then starts whatever inBackground is, and two booleans are
            // written as true and false.
            if (PrefsManager.getInstance().getBoolean(StringDecoder.decode(6201064838521002669L), true)) {
                if (!PrefsManager.getInstance().getBoolean(StringDecoder.decode(6201064752621656749L), false)) {
                    StatTools.uploadData8Hours(context);
                }
                SubscribeHelper.startCollectionByReferrer();

                PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201064653837408941L), true);
                PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201064593707866797L), false);
            }
        } catch (Exception e) {
            // Same cache reset as in phase one; only the remaining phase-two steps are skipped.
            SoundEffectCacheUtil.setCache(StringDecoder.decode(6201064507808520877L), context);
            e.printStackTrace();
        }
    }
}
