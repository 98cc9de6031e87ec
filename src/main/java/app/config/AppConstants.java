/*
 * Holds the app's shared settings as mutable static fields that any class can read or overwrite at
 * run time. Values arrive in order: field initializers first, then the static block at the end,
 * which runs once when the class is first used and assigns decoded texts and numeric defaults, and
 * then any later assignment. Nothing here is final, so a value read early can differ from one read
 * after another class writes it.
 */
package app.config;

import app.strings2.StringDecoder;

/**
 * App config values; the string values are decoded via StringDecoder.
 */
public final class AppConstants {

    /**
     * The svip paywall config (JSON of SvipBean) and the category purchases (JSON map of
     * CategoryPurchaseBean) from the remote config. Empty svip config means the bundled one is used;
     * "{}" means no category can be bought.
     */
    public static String svipConfigJson = "";

    public static String categoryPurchaseJson = "{}";

    /** Remote switches of the paywalls: 1 shows the video paywall (default_1); 1 keeps a retention pop-up open on back. */
    public static int enabledFlag = 1;

    /**
     * It has no initializer and the static block never assigns it, so it reads 0 until some caller
     * writes it.
     */
    public static int sortMode;

    /**
     * It is set only here, and the static block leaves it at 1.
     */
    public static int configValue1 = 1;

    /**
     * Like sortMode, it stays at the int default 0.
     */
    public static int configValue2;

    /**
     * It gets its value through the chained assignment on configText2, not from its own
     * declaration.
     */
    public static String configText1;

    /**
     * The chain assigns right to left, so configText1 and configText2 hold the same String.
     * Strings are immutable, so reassigning one later leaves the other unchanged.
     */
    public static String configText2 = configText1 = StringDecoder.decode(6201038978522913453L);

    /**
     * It is null as declared. Any access from another class first runs the static block, which
     * fills it, so readers see the decoded text rather than null.
     */
    public static String configText3;

    public static int configValue3;

    /**
     * It is declared without a value, and the static block sets it to 5.
     */
    public static int maxRow;

    public static int configValue4;

    public static int configValue5;

    public static int configValue6;

    public static String configText4;

    public static String configText5;

    public static String configText6;

    public static String configText7;

    public static String configText8;

    public static int configValue7;

    public static int configValue8;

    public static String configText9;

    public static int configValue9;

    public static String configText10;

    public static String configText11;

    public static int configValue10;

    public static int configValue11;

    public static String configText12;

    public static String configText13;

    public static String configText14;

    public static String configText15;

    public static int configValue12;

    public static String configText16;

    public static String configText17;

    public static String configText18;

    public static int configValue13;

    public static String configText19;

    /**
     * The static block sets this to 50.
     */
    public static int limit;

    public static String configText20;

    public static String configText21;

    public static String configText22;

    public static String configText23;

    public static int configValue14;

    public static int configValue15;

    public static String configText24;

    public static int configValue16;

    public static int configValue17;

    public static int configValue18;

    public static int configValue19;

    public static String configText25;

    public static int configValue20;

    public static String configText26;

    public static String configText27;

    public static String configText28;

    public static int configValue21;

    public static String configText29;

    public static String configText30;

    public static int configValue22;

    public static String configText31;

    public static String configText32;

    public static String configText33;

    public static int configValue23;

    public static String configText34;

    public static String configText35;

    /**
     * It is upper-case like a constant but not final. The static block sets it to 30, and any code
     * may change it afterwards.
     */
    public static int SHOW_INTERVAL;

    public static String configText36;

    public static String configText37;

    public static String configText38;

    public static int configValue24;

    public static String configText39;

    public static String configText40;

    public static String configText41;

    public static String configText42;

    public static String configText43;

    public static String configText44;

    public static int configValue25;

    public static int configValue26;

    public static String configText45;

    public static String configText46;

    public static String configText47;

    /**
     * It is the last field the static block fills, through a chained assignment shared with
     * configText47.
     */
    public static String configText48;


    // The remote-config values under the names their readers use. TranslateUpdate sets them from
    // the config answer; until then the switches and counts hold the defaults it falls back to, and
    // the texts are empty (no config: the readers take their own defaults), but for the two plan
    // weights that PlanConfigKt splits without a fallback: "1,0" draws plan 0.
    public static int cacheMinutes = 60;
    /**
     * Apart from delayMillis, maxDelayMillis, maxItems, refreshIntervalSeconds and renlaRixWeight,
     * each int below starts at 0 or 1. The nine at 1 are closeTime, fallbackMode, guideSwitch,
     * loadTimeout, maxRetries, pageCount, pageSwitch, preloadTimeout and renlaRixRate. The static
     * block touches none of these.
     */
    public static int chargingAnimationType = 0;
    public static int clnAdClose = 0;
    public static int closeTime = 1;
    public static int defaultPageSize = 0;
    public static int defaultTab = 0;
    public static int delayEnabled = 0;
    public static int discountPageSwitch = 0;
    /**
     * 60000 ms is one minute, and maxDelayMillis below is twice this.
     */
    public static int delayMillis = 60000;
    public static int displayMode = 0;
    public static int extraFlag = 0;
    public static int fallbackEnabled = 0;
    public static int fallbackMode = 1;
    public static int featureEnabled = 0;
    public static int flTypeRate = 0;
    public static int guideSwitch = 1;
    public static int initialPage = 0;
    public static int isColdStart = 0;
    public static int launchState = 0;
    public static int layoutEnabled = 0;
    public static int layoutMode = 0;
    public static int layoutSwitch = 0;
    public static int loadingState = 0;
    public static int loadTimeout = 1;
    public static int logSearchContent = 0;
    /**
     * 120000 ms is two minutes, double delayMillis.
     */
    public static int maxDelayMillis = 120000;
    public static int maxItems = 5;
    public static int maxRetries = 1;
    public static int notificationDialogStyle = 0;
    public static int notifyConfig = 0;
    public static int offset = 0;
    public static int pageCount = 1;
    public static int pageSwitch = 1;
    public static int playAdIntervalMillis = 0;
    public static int playCount = 0;
    public static int preloadFlag = 0;
    public static int preloadTimeout = 1;
    public static int proStartPageSwitch = 0;
    /**
     * 30 seconds by its name, matching the number SHOW_INTERVAL gets in the static block, though
     * the two fields change independently.
     */
    public static int refreshIntervalSeconds = 30;
    public static int renlaRixRate = 1;
    public static int renlaRixWeight = 50;
    public static int retryEnabled = 0;
    public static int ringtoneAdMode = 0;
    public static int showRingInfo = 0;
    public static int slotSwitch = 0;
    public static int sortOrder = 0;
    public static int startIndex = 0;
    public static int subPlanMode = 0;
    public static int typeRatio = 0;
    public static int wallpaperAdWaitSwitch = 0;

    /**
     * Every String from here down starts as "" rather than null, so callers can test it with
     * isEmpty without a null check. Only three start with real text:
     * defaultNotificationDialogTextConfig, homeNativePlan and notificationRate.
     */
    public static String addonConfig = "";
    public static String adLimits = "";
    public static String adPlanRate = "";
    public static String adSlotConfig = "";
    public static String apiBaseUrl = "";
    public static String apiKey = "";
    public static String backupRate = "";
    public static String bannerStyle = "";
    public static String cacheDirName = "";
    public static String cacheFileName = "";
    public static String cacheKeyPrefix = "";
    public static String closeButtonType = "";
    public static String configValue = "";
    /**
     * This is a separate field from defaultNotificationDialogTextConfig below, which holds the
     * built-in texts. This one starts empty, and writing either never updates the other.
     */
    public static String default_notification_dialog_text_config = "";
    public static String defaultGroupConfig = "";
    /**
     * The notification prompts' texts when the remote config has none: one ';' section per prompt
     * style (0 PostNotificationRequestDialog, 1 PostNotificationRequest3Dialog), eight '|' texts each.
     */
    public static String defaultNotificationDialogTextConfig =
            "Turn on notifications|Hear first about new ringtones and wallpapers|Allow|X|Notifications are off"
            + "|Open Settings, then allow notifications for this app|Cancel|Later;"
            + "Turn on notifications|Hear first about new ringtones and wallpapers|Allow|How?|Notifications are off"
            + "|Open Settings, then allow notifications for this app|Later|No, thanks";
    /**
     * In the built-in texts just above, no single text may contain ';' or '|', since those split
     * the sections and the texts. Splitting gives 2 sections of 8, and the fourth text is "X" in
     * section 0 and "How?" in section 1.
     */
    public static String defaultPermissionConfig = "";
    public static String defaultPlayKey = "";
    public static String defaultSlot = "";
    public static String delayConfig = "";
    public static String dialog_config = "";
    public static String discountConfig = "";
    public static String enabledPositions = "";
    public static String fallbackConfig = "";
    public static String groupConfig = "";
    public static String guideConfig = "";
    public static String guideStyle = "";
    public static String homeConfig = "";
    public static String homeNativeConfig = "";
    /**
     * "1,0" splits on ',' into two weights, 1 and 0, totalling 1. A replacement value changes both
     * weights at once.
     */
    public static String homeNativePlan = "1,0";
    public static String intervalConfig = "";
    public static String layoutConfig = "";
    public static String loadingOverTimeConfig = "";
    public static String lockSwitches = "";
    public static String nativeStyle = "";
    public static String notification_dialog_text_config = "";
    public static String notification_permission_config = "";
    /**
     * It is distinct from notification_dialog_text_config above despite the similar name, and each
     * is read and written on its own.
     */
    public static String notificationDialogTextConfig = "";
    /**
     * It has the same "1,0" default as homeNativePlan, so it also yields the weights 1 and 0.
     */
    public static String notificationRate = "1,0";
    public static String notificationSwitch = "";
    public static String offlineConfig = "";
    public static String offlineStyle = "";
    public static String openLoadingConfig = "";
    public static String packageNameKey = "";
    public static String pageConfig = "";
    public static String pageStyle = "";
    public static String permissionConfig = "";
    public static String permissionGuidePlan81 = "";
    public static String permissionStyle = "";
    public static String permissionTestConfig = "";
    public static String placementConfig = "";
    public static String planCatchNew = "";
    public static String playConfig = "";
    public static String playKey = "";
    public static String playPlanRate = "";
    public static String preloadRate = "";
    public static String promotionConfigJson = "";
    public static String renlaRixAppId = "";
    public static String renlaRixConfig = "";
    public static String renlaRixCount = "";
    public static String renlaRixExtra = "";
    public static String renlaRixGate = "";
    public static String renlaRixLimit = "";
    public static String renlaRixTimeout = "";
    public static String renlaRixToken = "";
    public static String renlaRixWindow = "";
    public static String responseMessage = "";
    public static String ringtone_category_config = "";
    public static String ringtone_category_unlock_type = "";
    public static String sidebarConfig = "";
    public static String slotConfig = "";
    public static String splitRatio = "";
    public static String storeConfig = "";
    public static String storeUrl = "";
    public static String strategyConfig = "";
    public static String subscribePageConfig = "";
    public static String timeouts = "";
    public static String userAgent = "";
    public static String weekYearModePlan = "";
    public static String weightConfig = "";
    public static String weightPair = "";

    static {
        // The block runs once at class initialization, after every field initializer above because
        // it comes last in the text. Its assignments replace the declared defaults, so maxRow,
        // limit and SHOW_INTERVAL end up as 5, 50 and 30.
        StringDecoder.decode(6201038836788992685L);
        configText3 = StringDecoder.decode(6201038828199058093L);
        // Explicit zeros such as this one match the int default, so the field still reads 0 at
        // startup.
        configValue3 = 0;
        StringDecoder.decode(6201038798134287021L);
        maxRow = 5;
        configValue4 = 0;
        StringDecoder.decode(6201038793839319725L);
        configValue5 = 1;
        StringDecoder.decode(6201038742299712173L);
        StringDecoder.decode(6201038699350039213L);
        configValue6 = 0;
        configText4 = StringDecoder.decode(6201038673580235437L);
        configText5 = StringDecoder.decode(6201038669285268141L);
        configText6 = StringDecoder.decode(6201038664990300845L);
        StringDecoder.decode(6201038660695333549L);
        configText7 = StringDecoder.decode(6201038656400366253L);
        StringDecoder.decode(6201038652105398957L);
        StringDecoder.decode(6201038643515464365L);
        StringDecoder.decode(6201038634925529773L);
        StringDecoder.decode(6201038626335595181L);
        StringDecoder.decode(6201038617745660589L);
        StringDecoder.decode(6201038609155725997L);
        StringDecoder.decode(6201038600565791405L);
        StringDecoder.decode(6201038591975856813L);
        StringDecoder.decode(6201038583385922221L);
        StringDecoder.decode(6201038574795987629L);
        StringDecoder.decode(6201038566206053037L);
        StringDecoder.decode(6201038561911085741L);
        StringDecoder.decode(6201038531846314669L);
        configText8 = StringDecoder.decode(6201038514666445485L);
        configValue7 = 0;
        configValue8 = 0;
        configText9 = StringDecoder.decode(6201038510371478189L);
        configValue9 = 1;
        configText10 = StringDecoder.decode(6201038484601674413L);
        StringDecoder.decode(6201038458831870637L);
        configText11 = StringDecoder.decode(6201038454536903341L);
        configValue10 = 1;
        configValue11 = 0;
        configText12 = StringDecoder.decode(6201038437357034157L);
        StringDecoder.decode(6201038420177164973L);
        StringDecoder.decode(6201038415882197677L);
        StringDecoder.decode(6201038398702328493L);
        configText13 = StringDecoder.decode(6201038381522459309L);
        configText14 = StringDecoder.decode(6201038364342590125L);
        configText15 = StringDecoder.decode(6201038360047622829L);
        configValue12 = 1;
        configText16 = StringDecoder.decode(6201038342867753645L);
        configText17 = StringDecoder.decode(6201038274148276909L);
        configText18 = StringDecoder.decode(6201038196838865581L);
        configValue13 = 1;
        configText19 = StringDecoder.decode(6201038123824421549L);
        StringDecoder.decode(6201038102349585069L);
        limit = 50;
        configText20 = StringDecoder.decode(6201038085169715885L);
        StringDecoder.decode(6201038067989846701L);
        configText21 = StringDecoder.decode(6201038050809977517L);
        configText22 = StringDecoder.decode(6201038046515010221L);
        StringDecoder.decode(6201038042220042925L);
        StringDecoder.decode(6201038037925075629L);
        configText23 = StringDecoder.decode(6201038033630108333L);
        configValue14 = 0;
        configValue15 = 0;
        configText24 = StringDecoder.decode(6201038016450239149L);
        // This is the same number as maxDelayMillis, but the two are separate fields and can
        // diverge once either is reassigned.
        configValue16 = 120000;
        configValue17 = 0;
        configValue18 = 0;
        configValue19 = 1;
        configText25 = StringDecoder.decode(6201037990680435373L);
        configValue20 = 0;
        configText26 = StringDecoder.decode(6201037969205598893L);
        configText27 = StringDecoder.decode(6201037943435795117L);
        StringDecoder.decode(6201037939140827821L);
        configText28 = StringDecoder.decode(6201037836061612717L);
        configValue21 = 0;
        configText29 = StringDecoder.decode(6201037810291808941L);
        configText30 = StringDecoder.decode(6201037758752201389L);
        configValue22 = 1;
        configText31 = StringDecoder.decode(6201037707212593837L);
        // Both names end up pointing at one decoded String, as with configText1 and configText2
        // above. The chains for 34/35, 39/40, 43/44 and 47/48 below work the same way.
        configText33 = configText32 = StringDecoder.decode(6201037690032724653L);
        configValue23 = 0;
        configText35 = configText34 = StringDecoder.decode(6201033631288629933L);
        SHOW_INTERVAL = 30;
        configText36 = StringDecoder.decode(6201033025698241197L);
        configText37 = StringDecoder.decode(6201033008518372013L);
        configText38 = StringDecoder.decode(6201032991338502829L);
        configValue24 = 1;
        configText40 = configText39 = StringDecoder.decode(6201032974158633645L);
        configText41 = StringDecoder.decode(6201030959818971821L);
        configText42 = StringDecoder.decode(6201030925459233453L);
        configText44 = configText43 = StringDecoder.decode(6201030908279364269L);
        configValue25 = 1;
        // This sets the last numeric default in the block, 60, the same number cacheMinutes starts
        // with, though the fields are unrelated in code.
        configValue26 = 60;
        configText45 = StringDecoder.decode(6201030556092045997L);
        configText46 = StringDecoder.decode(6201030538912176813L);
        configText48 = configText47 = StringDecoder.decode(6201030521732307629L);
    }
}
