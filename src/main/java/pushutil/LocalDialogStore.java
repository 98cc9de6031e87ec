/*
 * Keeps the local dialog rules as one JSON map in SharedPreferences, keyed by dialog id. Each
 * loadDialogs call parses the stored string again, and markShown reloads, updates and writes the
 * whole map back, so no map is cached between calls. The preferences come from PreferenceHolder,
 * which needs PushManager's host set.
 */
package pushutil;

import app.logging.SpriteUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.evtavia.fcm.beans.LocalDialogBeans;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地弹窗规则存储：以JSON形式保存在SharedPreferences中。
 */
public final class LocalDialogStore {
    public static volatile LocalDialogStore instance;

    public Gson gson = new Gson();

    /**
     * Loads once at construction, which forces PreferenceHolder to initialise; the parsed result
     * is discarded.
     */
    public LocalDialogStore() {
        loadDialogs();
    }

    public static LocalDialogStore getInstance() {
        if (instance == null) {
            synchronized (LocalDialogStore.class) {
                if (instance == null) {
                    instance = new LocalDialogStore();
                }
            }
        }
        return instance;
    }

    /**
     * 标记弹窗已展示一次，更新展示次数和时间。
     */
    public final void markShown(String id) {
        // An unknown id still rewrites the stored map unchanged.
        Map<String, LocalDialogBeans> map = loadDialogs();
        LocalDialogBeans bean = map.get(id);
        if (bean != null) {
            bean.setLastShowTime(System.currentTimeMillis());
            bean.setShowTimes(bean.getShowTimes() + 1);
        }
        saveDialogs(map);
    }

    public final Map<String, LocalDialogBeans> loadDialogs() {
        Map<String, LocalDialogBeans> map = new HashMap<>();
        PreferenceHolder.getInstance();
        SharedPreferences preferences = PreferenceHolder.preferences;
        String str;
        if (preferences == null) {
            // With no preferences, a fixed fallback string is parsed instead of stored data.
            str = SpriteUtils.toText(-6874508136480L);
        } else {
            str = preferences.getString("key_dialog_message_source", null);
        }
        if (!TextUtils.isEmpty(str)) {
            // Parsing through DialogMapTypeToken makes Gson build LocalDialogBeans values rather
            // than generic maps; malformed JSON throws out of this method.
            Map<String, LocalDialogBeans> beansMap = gson.fromJson(str, (new DialogMapTypeToken()).getType());
            map.clear();
            map.putAll(beansMap);
        }
        return map;
    }

    public final void saveDialogs(Map<String, LocalDialogBeans> map) {
        String json = gson.toJson(map);
        if (!TextUtils.isEmpty(json)) {
            PreferenceHolder.getInstance();
            SharedPreferences.Editor editor = PreferenceHolder.editor;
            if (editor != null) {
                // commit writes synchronously, so the next loadDialogs sees the update.
                editor.putString("key_dialog_message_source", json).commit();
            }
        }
    }

    /**
     * An empty name returns at once, and lookup or start failures are printed and ignored.
     */
    public static void startActivityByName(Context context, @NonNull String className, @Nullable Bundle bundle) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(className);
            Intent intent = new Intent(context, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
