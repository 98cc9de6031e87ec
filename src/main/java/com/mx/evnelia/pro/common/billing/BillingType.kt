package com.mx.evnelia.pro.common.billing

/** The period of a plan's subscription product: the year id or the month id of a sub info entry. */
enum class BillingType {
    YEAR,
    MONTH
}
