/*
 * Handles incoming messaging intents, passing each message action through duplicate filtering and
 * then dispatching it by message type. Notification messages go through targeting checks on app
 * version, days since first launch, pro status and subscription status. Messages that pass are
 * shown and then passed to onMessageReceived. Token-refresh intents go to onNewToken, and any
 * other action is only logged. The duplicate-id deque is static, so all instances of the service
 * share one history. Subclasses can override only onMessageReceived and onNewToken, since the
 * other callbacks are final and empty.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.logging.SpriteUtils;
import app.push.AppHost;
import app.push.PushManager;
import app.config.PrefsManager;
import app.util4.DeviceInfo2;
import app.util4.SubscriptionPrefs;

public abstract class BaseFirebaseMessagingService extends FirebaseMessagingService {
	
    static {
        // Each result is discarded, so these calls do nothing but run once when the class is
        // loaded.
        SpriteUtils.toText(-2502231429152L);
        SpriteUtils.toText(-2669735153696L);
        SpriteUtils.toText(-2884483518496L);
        SpriteUtils.toText(-3056282210336L);
        SpriteUtils.toText(-3082052014112L);
        SpriteUtils.toText(-3133591621664L);
    }
    
    // Ids of the last 10 handled messages, used to drop duplicates
    public static final ArrayDeque<String> OooO = new ArrayDeque<>(10);
    
    @Override
    public final Intent getStartCommandIntent(Intent fallback) {
        // The fallback argument is never used; the result always comes from the queue held by
        // ServiceStarter.
        return ServiceStarter.getInstance().getMessagingEvent();
    }
    
    @Override
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (SpriteUtils.toText(-2560462880L).equals(action)
                || SpriteUtils.toText(-170064187424L).equals(action)) {
            intent.putExtra(SpriteUtils.toText(-384812552224L), SpriteUtils.toText(-436352159776L));
    
            String messageId = intent.getStringExtra(
                    SpriteUtils.toText(-831489151008L));
            // The check is skipped when the id is null or empty, so messages without an id are
            // never treated as duplicates.
            boolean shouldFilterMessage = false;
            if (!TextUtils.isEmpty(messageId)) {
                if (OooO.contains(messageId)) {
                    shouldFilterMessage = true;
                    if (Log.isLoggable(SpriteUtils.toText(-2098504503328L), Log.DEBUG)) {
                        Log.d(SpriteUtils.toText(-2175813914656L),
                                SpriteUtils.toText(-2253123325984L) + messageId);
                    }
                } else {
                    // With ten ids held, remove() drops the oldest at the head before the new id
                    // is appended, so the deque never grows past ten. For example, with ids a
                    // through j held, k arriving evicts a.
                    if (OooO.size() >= 10) {
                        OooO.remove();
                    }
                    OooO.add(messageId);
                }
            }
    
            if (shouldFilterMessage) {
                return;
            }
    
            String messageType = intent.getStringExtra(
                    SpriteUtils.toText(-908798562336L));
            // A missing type falls back to a fixed value, so the equals calls below never run on
            // null.
            if (messageType == null) {
                messageType = SpriteUtils.toText(-964633137184L);
            }
    
            if (messageType.equals(SpriteUtils.toText(-981813006368L))) {
                MessagingAnalytics.logNotificationReceived(intent);
                
                Bundle iid10 = intent.getExtras();
                // A fresh bundle stands in for absent extras, so the getString lookups below
                // always have a bundle to read.
                if (iid10 == null) {
                    iid10 = new Bundle();
                }
                iid10.remove(SpriteUtils.toText(-1505799016480L));
                if (NotificationParams.isNotification(iid10)) {
                    // A new single-thread executor is made for each notification, and the finally
                    // block below shuts it down on every exit path.
                    ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"));
                    
                    NotificationParams msgData = new NotificationParams(iid10);
                    DisplayNotification ctaClickListener = new DisplayNotification(this, msgData, executor);
    
                    try {
                        PrefsManager.getInstance();
                        int appVersionCode = DeviceInfo2.getVersionCode(this);
    
                        PushManager pushManager = PushManager.Holder.instance;
                        AppHost tracker = pushManager.host;
                        if (tracker != null) {
                            tracker.trackPageEvent(
                                    SpriteUtils.toText(-1626058100768L),
                                    pushManager.host.getToken(),
                                    SpriteUtils.toText(-1690482610208L));
                        }
    
                        long installedDays = AppConfig.getDaysSinceFirstLaunch();
    
                        int appMinVersionCode;
                        // When the key is absent, the default text is parsed. When parsing fails,
                        // -1 is used, which lets any non-negative version code pass the minimum
                        // check.
                        String appMinVersionCodeStr = iid10.getString(SpriteUtils.toText(-1707662479392L), SpriteUtils.toText(-1754907119648L));
                        try {
                            appMinVersionCode = Integer.parseInt(appMinVersionCodeStr);
                        } catch (Exception ex) {
                            appMinVersionCode = -1;
                        }
    
                        int appMaxVersionCode;
                        // A missing key parses to Integer.MAX_VALUE, and so does bad text, so
                        // neither case sets an upper version limit.
                        String appMaxVersionCodeStr = iid10.getString(SpriteUtils.toText(-1767792021536L), String.valueOf(Integer.MAX_VALUE));
                        try {
                            appMaxVersionCode = Integer.parseInt(appMaxVersionCodeStr);
                        } catch (Exception ex) {
                            appMaxVersionCode = Integer.MAX_VALUE;
                        }
    
                        long appInstalledMinDays;
                        // A missing key parses to Long.MIN_VALUE, which sets no lower bound on
                        // installed days. Unparsable text falls back to -1, which also passes for
                        // any non-negative day count.
                        String appInstalledMinDaysStr = iid10.getString(SpriteUtils.toText(-1815036661792L), String.valueOf(Long.MIN_VALUE));
                        try {
                            appInstalledMinDays = Long.parseLong(appInstalledMinDaysStr);
                        } catch (Exception ex) {
                            appInstalledMinDays = -1;
                        }
    
                        long appInstallMaxDays;
                        String appInstallMaxDaysStr = iid10.getString(SpriteUtils.toText(-1875166203936L), String.valueOf(Long.MAX_VALUE));
                        try {
                            appInstallMaxDays = Long.parseLong(appInstallMaxDaysStr);
                        } catch (Exception ex) {
                            appInstallMaxDays = Long.MAX_VALUE;
                        }
    
                        int appProType;
                        // Text that cannot be parsed gives 0, which turns the pro-status check
                        // off.
                        String appProTypeStr = iid10.getString(SpriteUtils.toText(-1935295746080L), SpriteUtils.toText(-1973950451744L));
                        try {
                            appProType = Integer.parseInt(appProTypeStr);
                        } catch (Exception ex) {
                            appProType = 0;
                        }
    
                        int appSubPlan;
                        // Text that cannot be parsed gives 0, which turns the subscription check
                        // off.
                        String appSubPlanStr = iid10.getString(SpriteUtils.toText(-1982540386336L), SpriteUtils.toText(-2034079993888L));
                        try {
                            appSubPlan = Integer.parseInt(appSubPlanStr);
                        } catch (Exception ex) {
                            appSubPlan = 0;
                        }
    
                        // proType 1 skips pro users, proType 2 skips non-pro users
                        if ((appVersionCode >= appMinVersionCode) &&
                                (appVersionCode <= appMaxVersionCode) &&
                                (installedDays >= appInstalledMinDays) &&
                                (installedDays <= appInstallMaxDays) &&
                                (appProType == 0 || (appProType != 1 || !UserManager.getInstance().isProUser()) && (appProType != 2 || UserManager.getInstance().isProUser()))) {
                            // subPlan 1 skips users with status 3, subPlan 2 skips all others
                            boolean subStatusMatched = SubscriptionPrefs.getInstance().getSubStatus() == 3L;
                            // With subPlan 2 and status 3, both halves are true and the message
                            // goes on. With subPlan 2 and any other status, the second half is
                            // false and the message is dropped.
                            if (appSubPlan == 0 || (!subStatusMatched || appSubPlan != 1) && (subStatusMatched || appSubPlan != 2)) {
                                String pushType = iid10.getString(SpriteUtils.toText(-2042669928480L), null);
                                // A matching push type is delivered without being displayed. Any
                                // other value, including a missing one, is displayed by
                                // DisplayNotification before delivery.
                                if (SpriteUtils.toText(-2077029666848L).equals(pushType)) {
                                    onMessageReceived(new RemoteMessage(iid10));
                                } else {
                                    ctaClickListener.handleNotification();
                                    onMessageReceived(new RemoteMessage(iid10));
                                }
                            }
                        }
                        // Messages rejected by the targeting checks end here silently, and the
                        // finally block still shuts the executor down.
                        return;
                    } catch (Exception e) {
                        // After an exception the method continues past the try block, logs
                        // analytics and then delivers the message below without filtering.
                        e.printStackTrace();
                    } finally {
                        executor.shutdown();
                    }
                    
                    if (MessagingAnalytics.shouldUploadScionMetrics(intent)) {
                        MessagingAnalytics.logToScion("_nf", intent.getExtras());
                    }
                }
                // Reached when NotificationParams.isNotification rejects the bundle, or after an exception in the
                // targeting block. The message is then delivered without any filtering.
                onMessageReceived(new RemoteMessage(iid10));
            } else if (messageType.equals(SpriteUtils.toText(-998992875552L))) {
                // Nothing is done for this type.
            } else if (messageType.equals(SpriteUtils.toText(-1072007319584L))) {
                intent.getStringExtra(SpriteUtils.toText(-1166496600096L));
            } else if (messageType.equals(SpriteUtils.toText(-1119251959840L))) {
                if (intent.getStringExtra(SpriteUtils.toText(-2377677377568L)) == null) {
                    intent.getStringExtra(SpriteUtils.toText(-2454986788896L));
                }

                SendException sendException = new SendException(intent.getStringExtra(
                        SpriteUtils.toText(-1243806011424L)));
            } else {
                // Unknown message types are only logged as a warning, and no callback runs.
                Log.w(SpriteUtils.toText(-1269575815200L),
                        SpriteUtils.toText(-1346885226528L) + messageType);
            }
        } else if (SpriteUtils.toText(-453532028960L).equals(action)) {
            // The token extra goes straight to onNewToken, which does nothing unless a subclass
            // overrides it.
            onNewToken(intent.getStringExtra(SpriteUtils.toText(-625330720800L)));
        } else {
            Log.d(SpriteUtils.toText(-651100524576L),
                    SpriteUtils.toText(-728409935904L) + intent.getAction());
        }
    }
    
    /**
     * This is final and empty, so deleted-message events are ignored by every subclass.
     */
    @Override
    @WorkerThread
    public final void onDeletedMessages() {
        
    }
    
    @Override
    @WorkerThread
    public final void onMessageSent(@NonNull String msgId) {
    
    }
    
    @Override
    @WorkerThread
    public final void onSendError(@NonNull String msgId, @NonNull Exception exception) {
    
    }
    
    /**
     * This is the main hook for subclasses. handleIntent calls it for notifications that pass
     * targeting and for those delivered after an exception or a non-notification bundle.
     */
    @Override
    @WorkerThread
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    
    }
    
    @Override
    @WorkerThread
    public void onNewToken(@NonNull String token) {
    
    }
}
