package com.mx.evnelia.pro.statistics.utils;

import android.text.TextUtils;

import app.config.PrefsManager;

/**
 * Where the install came from. A "pro" user is one that an ad campaign brought (a buy channel is
 * stored); every other user is organic ("nature"). The install-referrer step stores the channel
 * and campaign under the keys below; until it has, the user counts as organic.
 */
public final class UserManager {
    public static final String KEY_BUY_USER_CHANNEL = "KEY_BUY_USER_CHANNEL";
    public static final String KEY_BUY_USER_CAMPAIGN = "KEY_BUY_USER_CAMPAIGN";
    /** The channel of an organic install. */
    public static final String ORGANIC = "organic";

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * The channel the install came through, ORGANIC until the install-referrer step stores one.
     * Never empty: the request bodies encrypt it (AesCrypto.encrypt), which refuses empty text.
     */
    public String getBuyUserChannel() {
        return PrefsManager.getInstance().getString(KEY_BUY_USER_CHANNEL, ORGANIC);
    }

    /** The ad campaign of a bought install, "" when there is none. */
    public String getCampaign() {
        return PrefsManager.getInstance().getString(KEY_BUY_USER_CAMPAIGN, "");
    }

    public boolean isProUser() {
        String channel = getBuyUserChannel();
        return !TextUtils.isEmpty(channel) && !ORGANIC.equals(channel);
    }

    /** The user type sent with analytics events: "buy" or "nature". */
    public String getUserType() {
        return isProUser() ? "buy" : "nature";
    }
}
