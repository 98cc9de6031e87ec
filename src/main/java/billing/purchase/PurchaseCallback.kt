package billing.purchase

import app.misc.util.AppConstants
import app.net2.FlushTask
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.e.i.OooO0OO_2
import com.applovin.exoplayer2.e.i.OooO0o_2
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
                BaseBillingActivity.refreshProductIds(
                    BillingListenerHolder.listener,
                    OooO0OO_2.OooO0oo
                )
                BaseBillingActivity.queryPurchaseHistory(
                    OooO0o_2.OooOO0,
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
