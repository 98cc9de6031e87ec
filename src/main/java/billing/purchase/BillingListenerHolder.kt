/*
 * Process-wide BillingManager slot, null until assigned; SyncThread reads it.
 */
package billing.purchase

import billing.BillingManager

object BillingListenerHolder {
    @JvmField
    var listener: BillingManager? = null
}
