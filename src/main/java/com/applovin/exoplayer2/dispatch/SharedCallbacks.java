/*
 * call(Boolean) turns a true or false subscription result into a stored status code in
 * SubscriptionPrefs. The no-argument call and onActivityResult only read a static field into a
 * local.
 */
package com.applovin.exoplayer2.dispatch;

import androidx.activity.result.ActivityResultCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import kotlin.jvm.internal.Intrinsics;

import app.util4.SubscriptionPrefs;

import strings.StringDecoder;

/**
 * The instances carry no state, so all five behave identically. The field name only records which
 * interface a caller reaches it through. (Their listener and extractor-factory roles belonged to
 * AppLovin's shaded ExoPlayer and BidMachine's media3, and are left to those libraries.)
 */
public final class SharedCallbacks implements Action1, ActivityResultCallback, Action0 {
    public static final SharedCallbacks listenerCallback = new SharedCallbacks();
    public static final SharedCallbacks subscriptionCallback = new SharedCallbacks();
    public static final SharedCallbacks activityResultCallback = new SharedCallbacks();
    public static final SharedCallbacks previewCallback = new SharedCallbacks();
    public static final SharedCallbacks extractorsFactory = new SharedCallbacks();

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        // Any argument that is not a Boolean fails here with ClassCastException.
        Boolean bool = (Boolean) obj;
        BaseBillingActivity.SubscriptionConfig subscriptionConfig = BaseBillingActivity.SubscriptionConfig;
        // A null result throws here, before unboxing could raise a plain NullPointerException.
        Intrinsics.checkNotNullExpressionValue(bool, StringDecoder.decode(6201153443696319149L));
        // True maps to status 3 and false maps to status 1. For example, call(Boolean.FALSE)
        // stores 1L.
        if (bool.booleanValue()) {
            SubscriptionPrefs subscriptionPrefs = SubscriptionPrefs.getInstance();
            subscriptionPrefs.setSubStatus(3L);
            return;
        }
        SubscriptionPrefs subscriptionPrefs2 = SubscriptionPrefs.getInstance();
        subscriptionPrefs2.setSubStatus(1L);
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        int currentMode = ChargingAnimationPreviewActivity.DEFAULT_MODE;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object value) {
        // Void has no instances, so this cast succeeds only for a null result.
        Void result = (Void) value;
        DrawerLayout drawerLayout = MainActivity.drawerLayout;
    }
}
