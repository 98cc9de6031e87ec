/*
 * Loads one cached category from preferences by its id and returns null when nothing is stored
 * under its key.
 */
package app.config;

import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CacheCategoryBean;
import com.mx.evnelia.pro.statistics.utils.UserManager;

public final class CacheCategoryStore {

    public static CacheCategoryBean getCachedCategory(Long id) {
        Gson gson = new Gson();
        // Pro users read a separate slot, so id 7 gives "key_cache_category_pro7" for them and
        // "key_cache_category_7" otherwise.
        String KEY_CACHE_CATEGORY_X = UserManager.getInstance().isProUser()
                ? "pro" : "";
        String jsonStr = PrefsManager.getInstance().getString("key_cache_category_"
                + KEY_CACHE_CATEGORY_X + id, "");
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        CacheCategoryBean category = gson.fromJson(jsonStr, new TypeToken<CacheCategoryBean>() {
        }.getType());
        return category;
    }
}
