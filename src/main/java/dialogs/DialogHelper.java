/*
 * Selects one stored local dialog by weighted random choice and shows it through Route or as a
 * big-picture notification. showDialog reads the rules from LocalDialogStore and keeps those that
 * fit the current hour, validity window, install age, show count and spacing. It then draws one by
 * percent weight. The notification path builds a click PendingIntent and hands it to
 * BigPictureNotifier, which posts once Glide has loaded the picture.
 */
package dialogs;

import app.dispatch2.EventAdapter;
import app.logging.SpriteUtils;
import app.push.PushManager;
import pushutil.BigPictureNotifier;
import pushutil.LocalDialogStore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.evtavia.fcm.beans.DialogBeans;
import com.evtavia.fcm.beans.LocalDialogBeans;
import com.evtavia.fcm.utils.UNotificationUtil;
import com.mx.evnelia.pro.statistics.route.Route;
import com.mx.evnelia.pro.statistics.utils.AppUtil;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 本地弹窗调度：按时段与权重选取弹窗，满足条件时经Route展示，否则以大图通知展示。
 */
public final class DialogHelper {
    public static void showDialog(Context context) {
        PushManager manager = PushManager.Holder.instance;
        if (manager.host != null) {
            manager.host.onShowStart();
        }
        // Set on every call, even when nothing is selected below.
        manager.lastDialogTime = System.currentTimeMillis();
        Map<String, LocalDialogBeans> dialogs = LocalDialogStore.getInstance().loadDialogs();
        Calendar current = Calendar.getInstance();
        int hour = current.get(Calendar.HOUR_OF_DAY);
        DialogBeans selected = null;
        // 仅在8点至22点之间挑选弹窗
        if (hour >= 8 && hour < 22) {
            ArrayList<LocalDialogBeans> candidates = new ArrayList<>();
            int totalPercent = 0;
            long currentTime = current.getTimeInMillis();
            for (Map.Entry<String, LocalDialogBeans> entry : dialogs.entrySet()) {
                LocalDialogBeans dialog = entry.getValue();
                if (dialog.getBegin() <= currentTime && dialog.getEnd() >= currentTime) {
                    // Spacing is in hours: a lastShowTime of 10:00 with spacingTime 3 qualifies
                    // from 13:00, and only while showTimes is below times.
                    if (AppUtil.getInstallDay() >= dialog.getAfterInstallDays() && dialog.getShowTimes() < dialog.getTimes() && dialog.getLastShowTime() + TimeUnit.HOURS.toMillis(dialog.getSpacingTime()) <= currentTime) {
                        totalPercent += dialog.getPercent();
                        candidates.add(dialog);
                    }
                }
            }
            // 按权重随机选取
            if (totalPercent > 0 && !candidates.isEmpty()) {
                // With weights 30 and 70, a draw of 45 leaves 15 after the first and -55 after the
                // second, which selects the second.
                int random = new Random().nextInt(totalPercent);
                Iterator<LocalDialogBeans> iterator = candidates.iterator();
                while (iterator.hasNext()) {
                    LocalDialogBeans dialog = iterator.next();
                    random -= dialog.getPercent();
                    if (random < 0) {
                        selected = dialog;
                        break;
                    }
                }
            }
        }
        if (selected == null) {
            return;
        }
        // For a non-zero type and a pro user, the Route path is taken when the host is missing or
        // canShowDialog passes, and it returns without a notification. A refusal from
        // canShowDialog falls through to the notification.
        if (selected.getType() != 0 && UserManager.getInstance().isProUser()) {
            if (manager.host == null || manager.host.canShowDialog(context)) {
                if (manager.host != null && manager.host.isDialogShowing() || !UserManager.getInstance().isProUser()) {
                    return;
                }
                // A null host also reaches here and returns having shown nothing.
                if (manager.host != null && manager.host.canShowDialog(context)) {
                    Route.get().route(context, SpriteUtils.toText(-6290392584224L), null, selected);
                }
                return;
            }
        }
        // 以大图通知展示所选弹窗
        UNotificationUtil notificationUtil = new UNotificationUtil(context);
        String url = selected.getUrl();
        String picUrl = selected.getPicUrl();
        String title = selected.getTitle();
        String content = selected.getContent();
        // Becomes the notifier's callback, run after the notification is posted.
        EventAdapter notificationAction = new EventAdapter(selected);
        try {
            // Without a URL nothing is shown, since both the intent and the image load sit inside
            // this check.
            if (!TextUtils.isEmpty(url)) {
                Intent intent;
                // This prefix reopens the app's own launch activity with the URL as an extra
                // instead of viewing it externally, and it needs the host to be set.
                if (url.startsWith(SpriteUtils.toText(-8004084535328L))) {
                    Context applicationContext = PushManager.Holder.instance.host.getApp();
                    intent = applicationContext.getPackageManager().getLaunchIntentForPackage(applicationContext.getPackageName());
                    intent.putExtra(SpriteUtils.toText(-8047034208288L), SpriteUtils.toText(-8098573815840L));
                    intent.setFlags(335544320);
                    intent.putExtra(SpriteUtils.toText(-8128638586912L), url);
                } else {
                    intent = new Intent(SpriteUtils.toText(-8145818456096L), Uri.parse(url));
                    intent.setFlags(268435456);
                }
                PendingIntent contentIntent = PendingIntent.getActivity(notificationUtil.context, (int) System.currentTimeMillis(), intent, 201326592);
                LazyHeaders adLoaderOptions = adloaderBuilder(new HashMap<>());
                GlideUrl clickHandler = new GlideUrl(picUrl, adLoaderOptions);
                // Posting waits for the bitmap, so a failed image load shows nothing.
                Glide.with(notificationUtil.context).asBitmap().load(clickHandler)
                        .into(new BigPictureNotifier(notificationUtil, title, content, contentIntent, notificationAction));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Turns a map into Glide request headers; showDialog passes an empty map, so no extra headers
     * are sent.
     */
    private static LazyHeaders adloaderBuilder(Map<String, String> headers) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
