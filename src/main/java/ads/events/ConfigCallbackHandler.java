/*
 * Pairs two untyped objects with three callbacks, each of which casts them differently: the
 * Action1 call reports a failed download on an animation view, the Action0 call applies a
 * wallpaper, and the Consumer accept stores a server config response. accept runs four sections in
 * order: server configs, festivals, product dialogs and ad placements, and each section stamps its
 * own fetch time in preferences. Only the dialog section is wrapped in a try, so a failure there
 * is printed and the placements are still stored, while a failure in any other section stops the
 * sections after it.
 */
package ads.events;

import app.util2.AnimationUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.config.PrefsManager;
import app.config.ServerConfigManager;
import app.misc.util.ToastHelper;
import kotlin.jvm.internal.Intrinsics;
import app.settings.AppSettings;
import app.strings.StringDecoder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.dranorix.beans.ResponseFestival;
import com.google.gson.Gson;
import com.evtavia.fcm.beans.DialogBeans;
import com.evtavia.fcm.beans.LocalDialogBeans;
import com.mx.evnelia.pro.adplatform.beans.AdMessage;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.repository.beans.ResponseConfigBean;
import com.mx.evnelia.pro.repository.beans.ResponseServerBean;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.RewardDialogClickListener;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.services.TranslateUpdate;
import com.mx.evnelia.pro.statistics.utils.SoundEffectCacheUtil;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

import pushutil.LocalDialogStore;
import pushutil.PreferenceHolder;

public final class ConfigCallbackHandler implements Action1, Action0, Consumer {
    /**
     * owner and context hold different types depending on the entry point (click listener and
     * animation view, preview adapter and wallpaper, or config manager and Context); passing the
     * wrong pair throws ClassCastException on the cast.
     */
    public final Object owner;
    public final Object context;

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public void call(Object obj) {
        RewardDialogClickListener clickListener = (RewardDialogClickListener) this.owner;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.context;
        Exception e = (Exception) obj;
        Objects.requireNonNull(clickListener);
        // Resets the animation and re-enables the view so it can be tapped again, then shows a
        // failure toast on the listener's outer activity.
        AnimationUtils2.playThenPause(lottieAnimationView);
        lottieAnimationView.setEnabled(true);
        ToastHelper.showCustomToast(clickListener.this$0.activity, "Download failed", false);
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public void call() {
        VideoPreviewActivity.PreviewAdapter adapter = (VideoPreviewActivity.PreviewAdapter) this.owner;
        WallPaper wallPaper = (WallPaper) this.context;
        // Skips the work once the activity is destroyed; an exception from setAsWallpaper is
        // printed and reported by toast rather than propagated.
        if (!adapter.activity.isDestroyed()) {
            try {
                adapter.setAsWallpaper(adapter.activity, wallPaper);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showCustomToast(adapter.activity, "Set wallpaper failed", false);
            }
        }
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        ServerConfigManager manager = (ServerConfigManager) this.owner;
        Context context = (Context) this.context;
        ResponseConfigBean responseConfigBean = (ResponseConfigBean) obj;
        Objects.requireNonNull(manager);
        List<ResponseServerBean> items = responseConfigBean.getServerConfigs();
        Gson gson = new Gson();
        PrefsManager.getInstance().putLong("key_get_server_time_millis", System.currentTimeMillis());
        // The same JSON string goes to the cache Base64 encoded with flag 2 (NO_WRAP, so no line
        // breaks) and goes unencoded to applyConfigJson.
        String json = gson.toJson(items);
        SoundEffectCacheUtil.setCache(Base64.encodeToString(json.getBytes(), 2), context);
        TranslateUpdate.getInstance(context).applyConfigJson(json, true);
        List<ResponseFestival> festivalList = responseConfigBean.getCommonFestivals();
        PrefsManager.getInstance().putLong("key_get_festival_time_millis", System.currentTimeMillis());
        // An empty festival list stores a fixed decoded value rather than serialising the list,
        // while a non-empty list is stored as Gson JSON.
        if (festivalList.isEmpty()) {
            PrefsManager.getInstance().putString(StringDecoder.decode(-59817815991424L), StringDecoder.decode(-59877945533568L));
        } else {
            String json2 = new Gson().toJson(festivalList);
            PrefsManager.getInstance().putString(StringDecoder.decode(-59873650566272L), json2);
        }
        List<DialogBeans> productMsgs = responseConfigBean.getProductMsgs();
        LocalDialogStore instance = LocalDialogStore.getInstance();
        Objects.requireNonNull(instance);
        try {
            Map<String, LocalDialogBeans> loadDialogs = instance.loadDialogs();
            ArrayList arrayList = new ArrayList();
            // Rebuilds each incoming dialog and carries over lastShowTime and showTimes from the
            // stored dialog with the same id; for example, a stored id a with 3 shows and incoming
            // a and b give a with 3 shows and b with its default count.
            for (DialogBeans dialogBeans : productMsgs) {
                LocalDialogBeans localDialogBeans = new LocalDialogBeans();
                localDialogBeans.setNewsBean(dialogBeans);
                LocalDialogBeans localDialogBeans2 = loadDialogs.get(localDialogBeans.getId());
                if (localDialogBeans2 != null) {
                    localDialogBeans.setLastShowTime(localDialogBeans2.getLastShowTime());
                    localDialogBeans.setShowTimes(localDialogBeans2.getShowTimes());
                }
                arrayList.add(localDialogBeans);
            }
            // Clearing before re-adding drops stored dialogs that are absent from the response; if
            // the response repeats an id, the later entry wins in put.
            loadDialogs.clear();
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                LocalDialogBeans localDialogBeans3 = (LocalDialogBeans) iterator.next();
                loadDialogs.put(localDialogBeans3.getId(), localDialogBeans3);
            }
            instance.saveDialogs(loadDialogs);
            PreferenceHolder instance2 = PreferenceHolder.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            Objects.requireNonNull(instance2);
            SharedPreferences.Editor editor = PreferenceHolder.editor;
            // With no editor the request time is skipped without error; commit writes
            // synchronously.
            if (editor != null) {
                editor.putLong("key_request_dialog_message_time", currentTimeMillis).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, AdMessage> placements = responseConfigBean.getPlacements();
        Gson gson2 = new Gson();
        PrefsManager.getInstance().putLong("key_get_ad_time_millis", System.currentTimeMillis());
        AppSettings settings = AppSettings.getInstance();
        // Placements are stored the same way as the server configs: Gson JSON bytes, then Base64
        // with NO_WRAP.
        byte[] bytes = gson2.toJson(placements).getBytes();
        Intrinsics.checkNotNullParameter(bytes, "simple");
        String encoded = Base64.encodeToString(bytes, 2);
        Intrinsics.checkNotNullExpressionValue(encoded, "s");
        // Stores the encoded placements as the ad layer's messages.
        settings.setAdMessages(encoded);
    }

    public ConfigCallbackHandler(Object obj, Object obj2) {
        this.owner = obj;
        this.context = obj2;
    }
}
