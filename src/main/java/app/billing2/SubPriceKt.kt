/*
 * Builds the preference keys for a subscription by prefixing its id.
 */
package app.billing2

fun subPriceKey(subscriptionId: String): String = "sub_price_" + subscriptionId

fun defaultSubPriceKey(subscriptionId: String): String = "defaultSubPrice_" + subscriptionId
