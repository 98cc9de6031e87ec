package com.mx.evnelia.pro.common.billing

/**
 * Where a paywall's billing stands when the page closes: the plans were shown (IMPRESS), a plan
 * was tapped (CLICK) or a purchase went through (OK). checkPurchaseState records it.
 */
enum class BillingState {
    IMPRESS,
    CLICK,
    OK
}
