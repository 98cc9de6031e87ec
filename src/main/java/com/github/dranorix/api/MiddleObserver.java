/*
 * Broadcast receiver that handles two known intent actions and, for one of them, runs a festival
 * routine. It records VIP or non-VIP state and logs an event, then resets stored daily counters
 * when the stored day differs from today's start. For non-VIP users, it posts a festival notice
 * notification when a second stored day value differs from today's start. The notification opens
 * NotificationEnterActivity with the festival attached, and its picture is loaded with Glide and
 * handed to BigPictureNotifier. The routine ends with prefetchFestivalImages, which warms the
 * caches for festivals running now. Preferences go through the PrefsManager singleton, and keys
 * and event names come from StringDecoder2.
 */
package com.github.dranorix.api;

import app.strings2.StringDecoder2;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dranorix.activity.NotificationEnterActivity;
import com.github.dranorix.beans.ResponseFestival;
import com.github.dranorix.utils.MiddleNotificationUtils;
import com.google.gson.Gson;
import com.mx.evnelia.pro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util4.FestivalUtils;
import app.util4.ImageCacheUtils;
import app.util4.PrefsManager;
import app.analytics.EventTracker;
import app.time.TimeUtils;
import app.util4.BigPictureNotifier;

import app.host.AppBridge;

public class MiddleObserver extends BroadcastReceiver {

    // caches the images of the running festivals at most once a day
    public static void prefetchFestivalImages() {
        // The prefetch runs only when more than one full day has passed since the stored
        // timestamp: 25 hours elapsed passes, while exactly 24 hours does not.
        if (System.currentTimeMillis() - PrefsManager.getInstance().getLong(StringDecoder2.decode(-45202042283136L))
                > TimeUnit.DAYS.toMillis(1L)) {
            // Only festivals whose run window contains now are kept, with both ends inclusive:
            // begin 1000 and end 2000 keeps a festival at now 1000 or 2000 and drops it at 2001.
            List<ResponseFestival> festivalList = FestivalUtils.getFestivalList();
            ArrayList<ResponseFestival> activeFestivals = new ArrayList<>();
            for (ResponseFestival festival : festivalList) {
                if (festival.getFestivalBeginDate() <= System.currentTimeMillis()
                        && System.currentTimeMillis() <= festival.getFestivalEndDate()) {
                    activeFestivals.add(festival);
                }
            }
            for (ResponseFestival festival : activeFestivals) {
                // Each festival has its own try, so a failing load skips that festival's remaining
                // images while the loop moves on to the next festival.
                try {
                    if (!TextUtils.isEmpty(festival.getFestivalBannerPic())) {
                        // Banner, dialog, icon and page header may be animation files, which are
                        // cached with cacheRemoteFile. Their other values, and the notice,
                        // background, month and year sub images, go through
                        // ImageCacheUtils.preloadImage with the app context.
                        if (FestivalUtils.isAnimationFile(festival.getFestivalBannerPic())) {
                            FestivalUtils.cacheRemoteFile(festival.getFestivalBannerPic());
                        } else {
                            ImageCacheUtils.preloadImage(AppBridge.getInstance().getContext(), festival.getFestivalBannerPic());
                        }
                    }
                    if (!TextUtils.isEmpty(festival.getFestivalNoticePic())) {
                        ImageCacheUtils.preloadImage(AppBridge.getInstance().getContext(), festival.getFestivalNoticePic());
                    }
                    if (!TextUtils.isEmpty(festival.getFestivalPageBackground())) {
                        ImageCacheUtils.preloadImage(AppBridge.getInstance().getContext(), festival.getFestivalPageBackground());
                    }
                    if (!TextUtils.isEmpty(festival.getFestivalDialogPic())) {
                        if (FestivalUtils.isAnimationFile(festival.getFestivalDialogPic())) {
                            FestivalUtils.cacheRemoteFile(festival.getFestivalDialogPic());
                        } else {
                            ImageCacheUtils.preloadImage(AppBridge.getInstance().getContext(), festival.getFestivalDialogPic());
                        }
                    }
                    if (!TextUtils.isEmpty(festival.getFestivalIconPic())) {
                        if (FestivalUtils.isAnimationFile(festival.getFestivalIconPic())) {
                            FestivalUtils.cacheRemoteFile(festival.getFestivalIconPic());
                        } else {
                            ImageCacheUtils.preloadImage(AppBridge.getInstance().getContext(), festival.getFestivalIconPic());
                        }
                    }
                    if (!TextUtils.isEmpty(festival.getFestivalPageHeader())) {
                        if (FestivalUtils.isAnimationFile(festival.getFestivalPageHeader())) {
                            FestivalUtils.cacheRemoteFile(festival.getFestivalPageHeader());
                        } else {
                            ImageCacheUtils.preloadImage(AppBridge.getInstance().getContext(), festival.getFestivalPageHeader());
                        }
                    }
                    if (!TextUtils.isEmpty(festival.getFestivalMonthSub())) {
                        ImageCacheUtils.preloadImage(AppBridge.getInstance().getContext(), festival.getFestivalMonthSub());
                    }
                    if (!TextUtils.isEmpty(festival.getFestivalYearSub())) {
                        ImageCacheUtils.preloadImage(AppBridge.getInstance().getContext(), festival.getFestivalYearSub());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The timestamp is written after the loop even when some loads failed, because their
            // exceptions are caught per festival.
            PrefsManager.getInstance().putLong(StringDecoder2.decode(-44957229147264L), System.currentTimeMillis());
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents and intents without an action are ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // The action is mapped to i in the form of a string switch: the hash is compared first and
        // equals confirms it, so a colliding string gets no match. The two known actions give 0 or
        // 1 and all others give -1; only 0 leads to any work below.
        int i = -1;
        int hashCode = action.hashCode();
        int count = 0;
        if (hashCode != -2128145023) {
            if (hashCode == -1454123155 && action.equals(StringDecoder2.decode(-46782590248064L))) {
                i = 0;
            }
        } else if (action.equals(StringDecoder2.decode(-46645151294592L))) {
            i = 1;
        }
        if (i == 0) {
            // VIP users get 1 committed under a preference key; commit writes synchronously and is
            // skipped when the shared editor is null.
            if (AppBridge.getInstance().appContext.isVip()) {
                String key = StringDecoder2.decode(-46503417373824L);
                PrefsManager.getInstance();
                SharedPreferences.Editor editor = PrefsManager.editor;
                if (editor != null) {
                    editor.putInt(key, 1).commit();
                }
                EventTracker.logEvent(StringDecoder2.decode(-46554956981376L));
            } else {
                // Non-VIP users read a stored count, which is 0 when preferences are null or the
                // key is absent. A count of 1 commits 2 under a second key. The count is appended
                // to the event name, so a count of 0 logs the base name followed by "0".
                String key = StringDecoder2.decode(-46370273387648L);
                PrefsManager.getInstance();
                SharedPreferences preferences = PrefsManager.preferences;
                if (preferences != null) {
                    count = preferences.getInt(key, 0);
                }
                if (count == 1) {
                    String stateKey = StringDecoder2.decode(-46421812995200L);
                    PrefsManager.getInstance();
                    SharedPreferences.Editor editor = PrefsManager.editor;
                    if (editor != null) {
                        editor.putInt(stateKey, 2).commit();
                    }
                }
                EventTracker.logEvent(StringDecoder2.decode(-46198474695808L) + count);
            }
            // When the stored day differs from today's start, a JSON map (an empty HashMap
            // serializes to {}) and the festival counts are reset, then today's start is stored. A
            // failing putString is printed and the count reset still runs.
            long lastDay = PrefsManager.getInstance().getLong(StringDecoder2.decode(-46292963976320L));
            if (TimeUtils.todayStartMillis() != lastDay) {
                HashMap<String, Integer> hashMap = new HashMap<>();
                Gson gson = new Gson();
                try {
                    PrefsManager.getInstance().putString(StringDecoder2.decode(-58048289465472L), gson.toJson(hashMap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FestivalUtils.saveCounts(new HashMap<>());
                PrefsManager.getInstance().putLong(StringDecoder2.decode(-46155525022848L), TimeUtils.todayStartMillis());
            }
            // VIP users only log an event here. For others, a notification is considered only when
            // a stored day value differs from today's start; otherwise a different event is
            // logged.
            if (AppBridge.getInstance().appContext.isVip()) {
                EventTracker.logEvent(StringDecoder2.decode(-46018086069376L));
            } else if (PrefsManager.getInstance().getLong(StringDecoder2.decode(-45820517573760L)) != TimeUtils.todayStartMillis()) {
                // first festival whose notice period covers the current time
                ResponseFestival responseFestival = null;
                // List order decides: when two festivals are both inside their notice window, the
                // earlier one in the list is used. Both bounds are inclusive.
                for (ResponseFestival candidate : FestivalUtils.getFestivalList()) {
                    if (candidate.getFestivalNoticeBegin() <= System.currentTimeMillis()
                            && System.currentTimeMillis() <= candidate.getFestivalNoticeEnd()) {
                        responseFestival = candidate;
                        break;
                    }
                }
                // Each of the three reasons for not notifying (no festival, a notice switch of 0,
                // a user type mismatch) logs its own event and posts nothing.
                if (responseFestival == null) {
                    EventTracker.logEvent(StringDecoder2.decode(-45747503129728L));
                } else if (responseFestival.getFestivalNoticeSwitch() == 0) {
                    EventTracker.logEvent(StringDecoder2.decode(-45708848424064L));
                } else if (!FestivalUtils.isUserTypeMatch(responseFestival)) {
                    EventTracker.logEvent(StringDecoder2.decode(-45537049732224L));
                } else {
                    AppBridge.getInstance().getHooks().saveLog(StringDecoder2.decode(-45627244045440L));
                    AppBridge.getInstance().getHooks()
                            .saveLog(StringDecoder2.decode(-45421085615232L), StringDecoder2.decode(-45356661105792L),
                            StringDecoder2.decode(-45455445353600L) + responseFestival.getFestivalName(),
                            StringDecoder2.decode(-45283646661760L), StringDecoder2.decode(-45232107054208L));
                    // The system service lookup and the PendingIntent use the helper's context,
                    // request code and channel id; the intent carries an int extra of 256 and the
                    // festival itself.
                    MiddleNotificationUtils middleNotificationUtils = new MiddleNotificationUtils(AppBridge.getInstance().getContext());
                    NotificationManager notificationManager = (NotificationManager) middleNotificationUtils.context.getSystemService(StringDecoder2.decode(-55497078891648L));
                    Intent enterIntent = new Intent(middleNotificationUtils.context, NotificationEnterActivity.class);
                    enterIntent.putExtra(StringDecoder2.decode(-55303805363328L), 256);
                    enterIntent.putExtra(StringDecoder2.decode(-55265150657664L), responseFestival);
                    // 201326592 equals PendingIntent.FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE, so an
                    // existing pending intent with the same request code gets its extras replaced
                    // and can't be modified by the receiving side.
                    PendingIntent pendingIntent = PendingIntent.getActivity(middleNotificationUtils.context, middleNotificationUtils.requestCode, enterIntent, 201326592);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(middleNotificationUtils.context, middleNotificationUtils.channelId)
                            .setWhen(System.currentTimeMillis());
                    AppBridge.getInstance().getHooks().getAppIcon();
                    // Small and large icons both come from the festival notification mipmap, the
                    // large one decoded into a bitmap from the application's resources. Tapping
                    // the notification fires the pending intent and auto-cancel removes it.
                    NotificationCompat.Builder iconBuilder = builder.setSmallIcon(R.mipmap.ic_notification_festival);
                    Resources resources = AppBridge.getInstance().appContext.getApplication().getResources();
                    AppBridge.getInstance().getHooks().getAppIcon();
                    NotificationCompat.Builder defaults = iconBuilder.setLargeIcon(BitmapFactory.decodeResource(resources,
                            R.mipmap.ic_notification_festival)).setAutoCancel(true).setContentIntent(pendingIntent).setDefaults(8);
                    // The notice picture is requested as a bitmap. If that load fails, a bitmap of
                    // a solid color drawable is loaded instead, with disk caching turned off.
                    RequestBuilder<Bitmap> imageRequest = Glide.with(middleNotificationUtils.context).asBitmap()
                            .load(responseFestival.getFestivalNoticePic());
                    RequestBuilder<Bitmap> placeholderRequest = Glide.with(middleNotificationUtils.context).asBitmap()
                            .load(new ColorDrawable(Color.parseColor(StringDecoder2.decode(-55346755036288L))))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
                    // The builder and manager go to BigPictureNotifier, which receives the result
                    // of the image load.
                    imageRequest.error(placeholderRequest)
                            .into(new BigPictureNotifier(middleNotificationUtils, defaults, responseFestival, notificationManager));
                    // Today's start is stored as soon as the image load is queued, before
                    // BigPictureNotifier receives any result.
                    PrefsManager.getInstance().putLong(StringDecoder2.decode(-45335186269312L), TimeUtils.todayStartMillis());
                }
            } else {
                EventTracker.logEvent(StringDecoder2.decode(-45687373587584L));
            }
            // The image prefetch runs at the end of every handled action, whichever branch ran
            // above.
            prefetchFestivalImages();
        }
    }
}
