/*
 * Turns an action string into one purchase flow on the given activity. Each branch works out a
 * product id, then starts either a one-time in-app purchase or a subscription on the activity's
 * billingClient. While billing is not connected, each purchase branch instead calls startSubscribe
 * with the activity's own page source fields and returns without purchasing. One branch opens the
 * purchase dialog instead. It is the only one that uses the caller's pageSource, pageSourceDetail,
 * onSuccess and onFailed.
 */
package billing.flow

import android.text.TextUtils
import android.util.Log
import strings.StringDecoder
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import com.mx.evnelia.pro.common.billing.BillingState
import com.mx.evnelia.pro.common.billing.BillingType
import com.mx.evnelia.pro.statistics.utils.action.Action0

/**
 * Starts the purchase flow that matches [action].
 * While billing isn't connected, the activity's startSubscribe connects it instead.
 */
object PurchaseLauncher {

    /**
     * What productId means depends on the branch: a plan id, a category id, or nothing. isYearly
     * only matters in the two branches that pick between two fixed ids.
     */
    fun dispatchAction(
        action: String,
        activity: BaseBillingActivity,
        productId: String? = null,
        pageSource: String? = null,
        pageSourceDetail: String? = null,
        onSuccess: Action0? = null,
        onFailed: Action0? = null,
        isYearly: Boolean = false
    ) {
        // The action is compared with each decoded string in turn and the first match runs. There
        // is no else, so an unknown action does nothing.
        when (action) {
            // The plan id is resolved for BillingType.YEAR, with "week_style_5" used when
            // productId is null. An empty result returns before the connection check, so no
            // connect attempt is made either.
            StringDecoder.decode(6201149423606930093L) -> {
                val sku = BaseBillingActivity.getPlanProductId(productId ?: "week_style_5", BillingType.YEAR)
                if (TextUtils.isEmpty(sku)) return
                // This return means a first call with billing down only starts the connection. The
                // caller has to dispatch again to reach the purchase.
                if (!activity.billingConnected) { activity.startSubscribe(activity.pageSource, activity.pageSourceDetail, activity); return }
                activity.setCurrentProductId(sku)
                Log.i(StringDecoder.decode(6201148641922882221L), StringDecoder.decode(6201148611858111149L) + sku)
                // In-app branches use ?. here, so a null billingClient skips the launch without
                // error. Subscription branches use !! instead.
                activity.billingClient?.launchInAppPurchase(activity, sku)
            }
            StringDecoder.decode(6201149492326406829L) -> {
                // Picks one of two fixed subscription ids by isYearly. Unlike the in-app branches,
                // there is no emptiness check here.
                val sku = StringDecoder.decode(if (isYearly) 6201148152296610477L else 6201148001972755117L)
                if (!activity.billingConnected) { activity.startSubscribe(activity.pageSource, activity.pageSourceDetail, activity); return }
                activity.setCurrentProductId(sku)
                // Subscription branches set BillingState.CLICK before launching. In-app branches
                // never set a billing state.
                activity.setBillingState(BillingState.CLICK)
                activity.billingClient!!.launchSubscription(activity, sku)
            }
            // Here the connection is checked before the fixed id is decoded, so a disconnected
            // call never decodes it.
            StringDecoder.decode(6201149316232747693L) -> {
                if (!activity.billingConnected) { activity.startSubscribe(activity.pageSource, activity.pageSourceDetail, activity); return }
                val sku = StringDecoder.decode(6201147430742104749L)
                activity.setCurrentProductId(sku)
                activity.setBillingState(BillingState.CLICK)
                activity.billingClient!!.launchSubscription(activity, sku)
            }
            StringDecoder.decode(6201149204563597997L) -> {
                // productId may be null here and is passed unchanged. An empty id ends the call
                // before any connect attempt.
                val sku = BaseBillingActivity.getCategoryPurchaseId(productId)
                if (TextUtils.isEmpty(sku)) return
                if (!activity.billingConnected) { activity.startSubscribe(activity.pageSource, activity.pageSourceDetail, activity); return }
                activity.setCurrentProductId(sku)
                activity.billingClient?.launchInAppPurchase(activity, sku)
            }
            StringDecoder.decode(6201149457966668461L) -> {
                // With no productId, a fixed category id is used. It is then turned into a yearly
                // subscription id, but only after the connection check passes.
                val categoryId = productId ?: StringDecoder.decode(6201149131549153965L)
                if (!activity.billingConnected) { activity.startSubscribe(activity.pageSource, activity.pageSourceDetail, activity); return }
                val sku = activity.getSubProductId(categoryId, BillingType.YEAR)
                activity.setCurrentProductId(sku)
                activity.setBillingState(BillingState.CLICK)
                Log.i(StringDecoder.decode(6201147800109292205L), StringDecoder.decode(6201147770044521133L) + sku)
                activity.billingClient!!.launchSubscription(activity, sku)
            }
            StringDecoder.decode(6201149277578042029L) -> {
                // Same as the yearly category branch, except the id is resolved with
                // BillingType.MONTH.
                val categoryId = productId ?: StringDecoder.decode(6201149127254186669L)
                if (!activity.billingConnected) { activity.startSubscribe(activity.pageSource, activity.pageSourceDetail, activity); return }
                val sku = activity.getSubProductId(categoryId, BillingType.MONTH)
                activity.setCurrentProductId(sku)
                Log.i(StringDecoder.decode(6201147666965306029L), StringDecoder.decode(6201147636900534957L) + sku)
                activity.setBillingState(BillingState.CLICK)
                activity.billingClient!!.launchSubscription(activity, sku)
            }
            StringDecoder.decode(6201149238923336365L) -> {
                if (!activity.billingConnected) { activity.startSubscribe(activity.pageSource, activity.pageSourceDetail, activity); return }
                val sku = StringDecoder.decode(6201147555296156333L)
                activity.setCurrentProductId(sku)
                activity.setBillingState(BillingState.CLICK)
                activity.billingClient!!.launchSubscription(activity, sku)
            }
            // No connection check is made here. The dialog gets the caller's page source and
            // callbacks, and a null second argument.
            StringDecoder.decode(6201149535276079789L) ->
                activity.showPurchaseDialog(activity, null, pageSource, pageSourceDetail, onSuccess, onFailed)
            StringDecoder.decode(6201149354887453357L) -> {
                // Same shape as the yearly-plan branch, but the in-app id is one of two fixed ids
                // chosen by isYearly.
                val sku = StringDecoder.decode(if (isYearly) 6201148508778896045L else 6201148345570138797L)
                if (TextUtils.isEmpty(sku)) return
                if (!activity.billingConnected) { activity.startSubscribe(activity.pageSource, activity.pageSourceDetail, activity); return }
                activity.setCurrentProductId(sku)
                activity.billingClient?.launchInAppPurchase(activity, sku)
            }
        }
    }
}
