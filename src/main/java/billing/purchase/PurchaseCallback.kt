package billing.purchase

import app.misc.util.AppConstants
import app.net2.FlushTask
import com.android.billingclient.api.Purchase
import app.util4.SubscriptionPrefs
import com.mx.evnelia.pro.statistics.utils.action.Action1
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import billing.BillingListener

class PurchaseCallback : BillingListener {
    override fun onConnected() {
        // Each connection starts a new thread, so repeated connections repeat the sync.
        SyncThread().start()
    }

    override fun onDisconnected() {}

    override fun onError(errorCode: Int) {}

    override fun onPurchasesUpdated(purchases: List<Purchase?>) {}

    /** Refreshes billing data off the main thread, then posts FlushTask to the main thread. */
    class SyncThread : Thread() {
        override fun run() {
            // If the refresh throws, the history query is skipped and the exception goes no
            // further.
            try {
                // The restore result is recorded as the subscription status: 3 when an owned
                // product was found, 1 otherwise.
                BaseBillingActivity.refreshProductIds(
                    BillingListenerHolder.listener,
                    Action1 { isSubscribe -> SubscriptionPrefs.getInstance().setSubStatus(if (isSubscribe == true) 3L else 1L) }
                )
                BaseBillingActivity.queryPurchaseHistory(
                    Action1 { },
                    BillingListenerHolder.listener
                )
            } catch (e: Exception) {
               AppConstants.DEFAULT_VALUE
            }
            // Runs whether or not the sync calls above threw.
            App.postOnMain(FlushTask.INSTANCE)
        }

        companion object {
            const val ZERO = 0
        }
    }
}
