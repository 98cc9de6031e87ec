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

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The channel the install was bought through, "" for an organic install. */
    public String getBuyUserChannel() {
        return PrefsManager.getInstance().getString(KEY_BUY_USER_CHANNEL, "");
    }

    /** The ad campaign of a bought install, "" when there is none. */
    public String getCampaign() {
        return PrefsManager.getInstance().getString(KEY_BUY_USER_CAMPAIGN, "");
    }

    public boolean isProUser() {
        return !TextUtils.isEmpty(getBuyUserChannel());
    }

    /** The user type sent with analytics events: "buy" or "nature". */
    public String getUserType() {
        return isProUser() ? "buy" : "nature";
    }
}
