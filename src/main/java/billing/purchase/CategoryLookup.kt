/*
 * Works out a purchase status for a category from the category purchase table and the pending
 * purchase names.
 */
package billing.purchase

import android.text.TextUtils
import com.mx.evnelia.pro.common.billing.BaseBillingActivity

/**
 * Returns 2 when a pending purchase entry names the category (or the "all" category when
 * this one isn't listed but "all" is), otherwise 1.
 */
fun getCategoryStatus(cateogoryId: String): Int {
    // 1 stays the result when no pending name matches.
    var status = 1
    if (hasCategory(cateogoryId)) {
        val pendingPurchases = BaseBillingActivity.pendingPurchases
        // Any matching name sets 2, and later names cannot lower it back to 1.
        for (name in pendingPurchases) {
            if (!TextUtils.isEmpty(name) && name.contains("cateid_$cateogoryId")) status =
                2
        }
    } else {
        // The "all" fallback only runs when the table maps "all" to a non-null value. Otherwise
        // the status stays 1.
        val allPurchase = if (BaseBillingActivity.loadCategoryPurchases().containsKey("all"))
            BaseBillingActivity.loadCategoryPurchases()["all"] else null
        allPurchase?.let {
            for (name in BaseBillingActivity.pendingPurchases) {
                if (!TextUtils.isEmpty(name) && name.contains("cateid_all")
                ) status = 2
            }
        }
    }
    return status
}

/**
 * True only when the table is non-empty and contains this exact key.
 */
fun hasCategory(cateogoryId: String?): Boolean {
    return BaseBillingActivity.loadCategoryPurchases().isNotEmpty() &&
        BaseBillingActivity.loadCategoryPurchases().containsKey(cateogoryId)
}
