/*
 * Serves two callbacks, and each gives the two Object fields a different meaning. call() treats
 * them as two Views and swaps which one is visible. accept() treats them as a ConfigLoader and a
 * Context and persists a fetched ResponseConfigBean in four steps: server configs, festivals,
 * product dialog messages, then ad placements. Each step stamps its own fetch time. Server configs
 * and placements are stored as Base64 JSON, festivals as plain JSON, and dialogs are merged with
 * their stored show history.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;

import com.common.statistics.utils.SoundEffectCacheUtil;
import com.common.statistics.utils.action.Action0;
import com.github.mitefen.beans.AdMessage;
import com.github.dranorix.beans.ResponseFestival;
import com.google.gson.Gson;
import com.evtavia.fcm.beans.DialogBeans;
import com.evtavia.fcm.beans.LocalDialogBeans;
import com.mx.evnelia.pro.repository.beans.ResponseConfigBean;
import com.mx.evnelia.pro.repository.beans.ResponseServerBean;
import com.mx.evnelia.pro.services.TranslateUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ads.AdSettings;

import storage.KeyValueStore;

import messages.DialogMessageStore;
import messages.MessagePrefs;

import config.ConfigLoader;
import config.PrefsStore;

import functions.ResultConsumer;

import strings.StringDecoder;

import checks.Preconditions;

public final class ConfigResponseHandler implements Action0, ResultConsumer {
    public final Object primary;
    public final Object secondary;

    public ConfigResponseHandler(Object obj, Object obj2) {
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // com.common.statistics.utils.action.Action0
    public final void call() {
        View view = (View) this.primary;
        View view2 = (View) this.secondary;
        // 8 is View.GONE and 0 is View.VISIBLE, so the first view is hidden and the second is
        // shown.
        view.setVisibility(8);
        view2.setVisibility(0);
    }

    @Override // functions.ResultConsumer
    public final void accept(Object obj) {
        // Assumes the handler was built with (ConfigLoader, Context). The loader is only checked
        // for null.
        ConfigLoader loader = (ConfigLoader) this.primary;
        Context context = (Context) this.secondary;
        ResponseConfigBean bean = (ResponseConfigBean) obj;
        Objects.requireNonNull(loader);
        List<ResponseServerBean> serverConfigs = bean.getServerConfigs();
        Gson gson = new Gson();
        // The time is stamped before serializing, so it is recorded even if a later step throws.
        PrefsStore.getInstance().putLong("key_get_server_time_millis", System.currentTimeMillis());
        String serverJson = gson.toJson(serverConfigs);
        // Flag 2 is Base64.NO_WRAP, so the cached string has no line breaks. The raw JSON, not the
        // Base64 form, is what goes to TranslateUpdate.
        SoundEffectCacheUtil.setCache(Base64.encodeToString(serverJson.getBytes(), 2), context);
        TranslateUpdate.getInstance(context).applyConfigJson(serverJson, true);
        List<ResponseFestival> commonFestivals = bean.getCommonFestivals();
        PrefsStore.getInstance().putLong("key_get_festival_time_millis", System.currentTimeMillis());
        // An empty festival list stores a fixed decoded value instead of serialized JSON. A null
        // list would throw NullPointerException here, outside the try block.
        if (commonFestivals.isEmpty()) {
            KeyValueStore.getInstance()
                    .putString(StringDecoder.decode(-14879886745774L), StringDecoder.decode(-14957196157102L));
        } else {
            String festivalJson = new Gson().toJson(commonFestivals);
            KeyValueStore.getInstance().putString(StringDecoder.decode(-14961491124398L), festivalJson);
        }
        List<DialogBeans> productMsgs = bean.getProductMsgs();
        DialogMessageStore messageStore = DialogMessageStore.getInstance();
        Objects.requireNonNull(messageStore);
        try {
            // Rebuild the stored dialogs from the new messages, keeping the show history of known ids.
            Map<String, LocalDialogBeans> map = messageStore.loadDialogs();
            // Each incoming message becomes a LocalDialogBeans, and a stored entry with the same
            // id passes on its last show time and show count. For example, if stored id "a" has
            // showTimes 3 and the response holds "a" and "b", then "a" keeps 3 and "b" starts
            // fresh.
            ArrayList list = new ArrayList<>();
            for (DialogBeans dialogBeans : productMsgs) {
                LocalDialogBeans localDialogBeans = new LocalDialogBeans();
                localDialogBeans.setNewsBean(dialogBeans);
                String id = localDialogBeans.getId();
                // The casts require loadDialogs to return a HashMap. Anything else throws
                // ClassCastException, which the catch below absorbs.
                LocalDialogBeans previous = (LocalDialogBeans) ((HashMap) map).get(id);
                if (previous != null) {
                    localDialogBeans.setLastShowTime(previous.getLastShowTime());
                    localDialogBeans.setShowTimes(previous.getShowTimes());
                }
                list.add(localDialogBeans);
            }
            ((HashMap) map).clear();
            // After the clear, the map holds only ids from this response, so older dialogs are
            // dropped. If ids repeat in the response, the last one wins.
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                DialogBeans saved = (LocalDialogBeans) iterator.next();
                String id = saved.getId();
                ((HashMap) map).put(id, saved);
            }
            messageStore.saveDialogs(map);
            MessagePrefs messagePrefs = MessagePrefs.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            Objects.requireNonNull(messagePrefs);
            // The request time is written only when the static editor has been set. commit()
            // writes synchronously.
            SharedPreferences.Editor editor = MessagePrefs.editor;
            if (editor != null) {
                editor.putLong("key_request_dialog_message_time", currentTimeMillis).commit();
            }
        } catch (Exception e) {
            // Any failure in the dialog step is printed and swallowed, so the ad placements below
            // are still saved.
            e.printStackTrace();
        }
        Map<String, AdMessage> placements = bean.getPlacements();
        Gson adGson = new Gson();
        PrefsStore.getInstance().putLong("key_get_ad_time_millis", System.currentTimeMillis());
        AdSettings adSettings = AdSettings.Companion.getInstance();
        byte[] bytes = adGson.toJson(placements).getBytes();
        Preconditions.checkNotNull(bytes, "simple");
        // Uses the same NO_WRAP Base64 encoding as the server config cache.
        String encoded = Base64.encodeToString(bytes, 2);
        Preconditions.checkNotNullValue(encoded, "s");
        // The value is stored through the delegate of AdSettings' first delegated property, not
        // through a direct field write.
        adSettings.placementsDelegate.setValue(adSettings, AdSettings.$$delegatedProperties[0], encoded);
    }
}
