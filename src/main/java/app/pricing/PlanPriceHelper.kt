/*
 * Looks up display prices for subscription plans in shared preferences. For two plan keys it
 * instead works out how much an offer saves against a baseline plan. Most branches of
 * getPlanPrice, and getStoredPrice itself, use the same lookup order: a stored live price, then a
 * stored default price, then a call to BaseBillingActivity.initDefaultPrices() followed by one
 * more read of the default. getPlanPrice maps a plan key to a fixed preference id, while
 * getStoredPrice gets the id from BaseBillingActivity.getPlanProductId with a month or year
 * billing type. The two saving branches call getStoredPrice for the baseline and for the chosen
 * offer, then return a formatted difference.
 */
package app.pricing

import android.text.TextUtils
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import com.mx.evnelia.pro.common.billing.BillingType
import ads.iab.element.FirebaseInstallationsComponent.getStringPref
import app.billing2.defaultSubPriceKey
import app.billing2.subPriceKey
import app.config.getSubPlan83
import strings.StringDecoder

/**
 * Holds no fields; each lookup opens the preference file again through App.app rather than caching
 * anything between calls.
 */
class PlanPriceHelper {
    /**
     * Only the getStoredPrice branch and the getCategoryPurchaseId branch read category, and only
     * the getStoredPrice branch reads yearly; every other key ignores both. The result is null
     * when a plan has neither a live nor a default price, even after defaults are initialized.
     */
    fun getPlanPrice(
        planKey: String,
        category: String = StringDecoder.decode(6201146438604659373L),
        yearly: Boolean = false
    ): String? {
        // Keys are compared with the decoded strings from top to bottom. A key that matches none
        // of them gets a fixed decoded fallback string rather than null.
        return when (planKey) {
            // Unlike the other fixed-id branches, this one falls back to the
            // "default_discount_SubPrice_" prefix rather than "defaultSubPrice_".
            StringDecoder.decode(6201147039900080813L) -> {
                val sharedPrefs = App.app.getSharedPreferences(StringDecoder.decode(6201145966158256813L), 4)
                var discountSubPrice = getStringPref("sub_price_", StringDecoder.decode(6201145910323681965L), sharedPrefs, null)
                // TextUtils.isEmpty treats null and "" alike, so an empty live price also falls
                // through to the default price.
                if (TextUtils.isEmpty(discountSubPrice)) {
                    discountSubPrice = getStringPref("default_discount_SubPrice_", StringDecoder.decode(6201145824424336045L), sharedPrefs, null)
                    // Only null triggers initialization here; a stored empty default is returned
                    // as it is, without calling initDefaultPrices.
                    if (discountSubPrice == null) {
                        // After initDefaultPrices, the same default key is read exactly once more.
                        // If it is still null, getPlanPrice returns null.
                        BaseBillingActivity.initDefaultPrices()
                        discountSubPrice = getStringPref("default_discount_SubPrice_", StringDecoder.decode(6201145738524990125L), sharedPrefs, null)
                    }
                }
                discountSubPrice
            }
            // The category argument is passed as the plan key, so this branch returns the month or
            // year price for that category, depending on yearly.
            StringDecoder.decode(6201146932525898413L) -> getStoredPrice(category, yearly)
            // This and the following fixed-id branches repeat the same sequence: live price, then
            // default, then initialize and reread. They differ only in the decoded preference file
            // name and price id.
            StringDecoder.decode(6201147211698772653L) -> {
                val sharedPrefs = App.app.getSharedPreferences(StringDecoder.decode(6201144664783166125L), 4)
                var subPrice = getStringPref("sub_price_", StringDecoder.decode(6201144608948591277L), sharedPrefs, null)
                if (TextUtils.isEmpty(subPrice)) {
                    subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201144445739834029L), sharedPrefs, null)
                    if (subPrice == null) {
                        BaseBillingActivity.initDefaultPrices()
                        subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201144282531076781L), sharedPrefs, null)
                    }
                }
                subPrice
            }
            StringDecoder.decode(6201146979770538669L) -> {
                val sharedPrefs = App.app.getSharedPreferences(StringDecoder.decode(6201143286098664109L), 4)
                var subPrice = getStringPref("sub_price_", StringDecoder.decode(6201143230264089261L), sharedPrefs, null)
                if (TextUtils.isEmpty(subPrice)) {
                    subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201143148659710637L), sharedPrefs, null)
                    if (subPrice == null) {
                        BaseBillingActivity.initDefaultPrices()
                        subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201143067055332013L), sharedPrefs, null)
                    }
                }
                subPrice
            }
            StringDecoder.decode(6201146880986290861L) -> {
                val sharedPrefs = App.app.getSharedPreferences(StringDecoder.decode(6201146434309692077L), 4)
                var subPrice = getStringPref("sub_price_", StringDecoder.decode(6201146378475117229L), sharedPrefs, null)
                if (TextUtils.isEmpty(subPrice)) {
                    subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201146241036163757L), sharedPrefs, null)
                    if (subPrice == null) {
                        BaseBillingActivity.initDefaultPrices()
                        subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201146103597210285L), sharedPrefs, null)
                    }
                }
                subPrice
            }
            StringDecoder.decode(6201146820856748717L) -> {
                val sharedPrefs = App.app.getSharedPreferences(StringDecoder.decode(6201145145819503277L), 4)
                var subPrice = getStringPref("sub_price_", StringDecoder.decode(6201145089984928429L), sharedPrefs, null)
                if (TextUtils.isEmpty(subPrice)) {
                    subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201144948251007661L), sharedPrefs, null)
                    if (subPrice == null) {
                        BaseBillingActivity.initDefaultPrices()
                        subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201144806517086893L), sharedPrefs, null)
                    }
                }
                subPrice
            }
            StringDecoder.decode(6201146760727206573L) -> {
                val sharedPrefs = App.app.getSharedPreferences(StringDecoder.decode(6201144119322319533L), 4)
                var subPrice = getStringPref("sub_price_", StringDecoder.decode(6201144063487744685L), sharedPrefs, null)
                if (TextUtils.isEmpty(subPrice)) {
                    subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201143908868922029L), sharedPrefs, null)
                    if (subPrice == null) {
                        BaseBillingActivity.initDefaultPrices()
                        subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201143754250099373L), sharedPrefs, null)
                    }
                }
                subPrice
            }
            // Yearly saving branch: returns the dollar amount by which the chosen offer undercuts
            // the baseline "default_1" plan, with both read as yearly prices.
            StringDecoder.decode(6201146666237926061L) -> {
                val keySuffix = StringDecoder.decode(6201142792177425069L)
                val sharedPreferences = App.app.getSharedPreferences(StringDecoder.decode(6201142641853569709L), 4)
                try {
                    val defaultSubPrice = getStoredPrice("default_1", true)
                    // Worked choice: with App.isDiscountEnabled true, the offer is "discount"
                    // whatever getSubPlan83 returns. Otherwise a non-zero getSubPlan83 gives
                    // "plan83_offer_b" and 0 gives "plan83_offer_a".
                    val offer = when {
                        App.isDiscountEnabled -> {
                            "discount"
                        }
                        getSubPlan83() != 0 -> {
                            "plan83_offer_b"
                        }
                        else -> {
                            "plan83_offer_a"
                        }
                    }
                    // Used only on the fallback path below, as the default when no float price is
                    // stored for the offer's yearly product id.
                    val defaultOfferPrice = if (App.isDiscountEnabled) 24.99F else 29.99F
                    val s = getStoredPrice(offer, true)
                    // Saving is the default plan's price minus the offer's price
                    if (s!!.contains(StringDecoder.decode(6201142487234747053L), false)) {
                        if (defaultSubPrice!!.contains(StringDecoder.decode(6201142478644812461L), false)) {
                            // The marker is replaced before toFloat. A string that is still not a
                            // number throws NumberFormatException, which is also caught below.
                            val yearlySub = s.replace(
                                StringDecoder.decode(6201142470054877869L),
                                StringDecoder.decode(6201142461464943277L)
                            ).toFloat()
                            // Worked example: a baseline that parses to 39.99 and an offer that
                            // parses to 29.99 give a saving of 10.0, which is then formatted and
                            // prefixed with a dollar sign. Nothing clamps the result, so an offer
                            // priced above the baseline gives a negative saving.
                            val saving = defaultSubPrice.replace(
                                StringDecoder.decode(6201142457169975981L),
                                StringDecoder.decode(6201142448580041389L)
                            ).toFloat() - yearlySub
                            val savePrice: String = String.format(StringDecoder.decode(6201142444285074093L), saving)
                            return "\$" + savePrice
                        }
                    }
                    // On the fallback path, the text before the amount comes from a stored string
                    // rather than a literal dollar sign. It is keyed by a decoded name plus
                    // keySuffix.
                    val pricePrefix = sharedPreferences.getString(
                        StringDecoder.decode(6201142328320957101L) + keySuffix,
                        null
                    )
                    // Baseline and offer are stored floats with built-in defaults. With nothing
                    // stored and discounts off, 39.99 - 29.99 gives about 10.0; with discounts on,
                    // 39.99 - 24.99 gives about 15.0. The offer key uses the offer's yearly
                    // product id, so it follows the offer chosen above.
                    val saving: Float = sharedPreferences.getFloat(
                        StringDecoder.decode(6201142263896447661L) + keySuffix,
                        39.99F
                    ) - sharedPreferences.getFloat(
                        StringDecoder.decode(6201142190882003629L) +
                            BaseBillingActivity.getPlanProductId(offer, BillingType.YEAR),
                        defaultOfferPrice
                    )
                    return (pricePrefix + String.format(StringDecoder.decode(6201142117867559597L), saving))
                } catch (e: Exception) {
                    e.printStackTrace()
                    return StringDecoder.decode(6201142001903442605L)
                }
            }
            // Monthly counterpart of the yearly saving branch. It uses the same offer choice and
            // both paths, but reads prices with yearly set to false and builds product ids with
            // BillingType.MONTH.
            StringDecoder.decode(6201146610403351213L) -> {
                val keySuffix = StringDecoder.decode(6201141984723573421L)
                val sharedPreferences = App.app.getSharedPreferences(StringDecoder.decode(6201141842989652653L), 4)
                try {
                    val defaultSubPrice = getStoredPrice("default_1", false)
                    val offer = when {
                        App.isDiscountEnabled -> {
                            "discount"
                        }
                        getSubPlan83() != 0 -> {
                            "plan83_offer_b"
                        }
                        else -> {
                            "plan83_offer_a"
                        }
                    }
                    // Fallback offer price used when none is stored: 3.99 under discount, 4.99
                    // otherwise.
                    val defaultOfferPrice = if (App.isDiscountEnabled) 3.99F else 4.99F
                    val s = getStoredPrice(offer, false)
                    // Saving is the default plan's price minus the offer's price
                    if (s!!.contains(StringDecoder.decode(6201141688370829997L), false)) {
                        if (defaultSubPrice!!.contains(StringDecoder.decode(6201141679780895405L), false)) {
                            val monthlySub = s.replace(
                                StringDecoder.decode(6201141671190960813L),
                                StringDecoder.decode(6201141662601026221L)
                            ).toFloat()
                            val saving = defaultSubPrice.replace(
                                StringDecoder.decode(6201141658306058925L),
                                StringDecoder.decode(6201141649716124333L)
                            ).toFloat() - monthlySub
                            val savePrice = String.format(StringDecoder.decode(6201141645421157037L), saving)
                            return "\$" + savePrice
                        }
                    }
                    val pricePrefix = sharedPreferences.getString(
                        StringDecoder.decode(6201141529457040045L) + keySuffix,
                        null
                    )
                    // With nothing stored, 6.99 - 4.99 gives about 2.0, or 6.99 - 3.99 gives about
                    // 3.0 when discounts are on. Float subtraction is inexact, so the format call
                    // does the rounding.
                    val saving = sharedPreferences.getFloat(
                        StringDecoder.decode(6201141465032530605L) + keySuffix,
                        6.99F
                    ) - sharedPreferences.getFloat(
                        StringDecoder.decode(6201141392018086573L) +
                            BaseBillingActivity.getPlanProductId(offer, BillingType.MONTH),
                        defaultOfferPrice
                    )
                    return (pricePrefix + String.format(StringDecoder.decode(6201141319003642541L), saving))
                } catch (e: Exception) {
                    e.printStackTrace()
                    return StringDecoder.decode(6201141203039525549L)
                }
            }
            StringDecoder.decode(6201146545978841773L) -> {
                val sharedPrefs = App.app.getSharedPreferences(StringDecoder.decode(6201143599631276717L), 4)
                var subPrice = getStringPref("sub_price_", StringDecoder.decode(6201143543796701869L), sharedPrefs, null)
                if (TextUtils.isEmpty(subPrice)) {
                    subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201143457897355949L), sharedPrefs, null)
                    if (subPrice == null) {
                        BaseBillingActivity.initDefaultPrices()
                        subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201143371998010029L), sharedPrefs, null)
                    }
                }
                subPrice
            }
            // The price id comes from getCategoryPurchaseId(category) instead of a fixed string,
            // and it is recomputed for each of the three reads.
            StringDecoder.decode(6201147117209492141L) -> {
                val sharedPrefs = App.app.getSharedPreferences(StringDecoder.decode(6201142848011999917L), 4)
                var subPrice = getStringPref("sub_price_", BaseBillingActivity.getCategoryPurchaseId(category), sharedPrefs, null)
                if (TextUtils.isEmpty(subPrice)) {
                    subPrice = getStringPref("defaultSubPrice_", BaseBillingActivity.getCategoryPurchaseId(category), sharedPrefs, null)
                    if (subPrice == null) {
                        BaseBillingActivity.initDefaultPrices()
                        subPrice = getStringPref("defaultSubPrice_", BaseBillingActivity.getCategoryPurchaseId(category), sharedPrefs, null)
                    }
                }
                subPrice
            }
            StringDecoder.decode(6201146503029168813L) -> {
                val sharedPrefs = App.app.getSharedPreferences(StringDecoder.decode(6201145652625644205L), 4)
                var subPrice = getStringPref("sub_price_", StringDecoder.decode(6201145596791069357L), sharedPrefs, null)
                if (TextUtils.isEmpty(subPrice)) {
                    subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201145446467213997L), sharedPrefs, null)
                    if (subPrice == null) {
                        BaseBillingActivity.initDefaultPrices()
                        subPrice = getStringPref("defaultSubPrice_", StringDecoder.decode(6201145296143358637L), sharedPrefs, null)
                    }
                }
                subPrice
            }
            else -> StringDecoder.decode(6201146442899626669L)
        }
    }

    /**
     * Returns the cached price for a plan key and billing period. The product id from
     * getPlanProductId goes through subPriceKey for the live price and defaultSubPriceKey for the
     * default. In each read, a null product id is replaced by a decoded fallback id.
     */
    fun getStoredPrice(key: String, yearly: Boolean): String? {
        var subPrice: String?
        val sharedPreferences = App.app.getSharedPreferences(StringDecoder.decode(6201142963976116909L), 4)
        val subProductId =
            BaseBillingActivity.getPlanProductId(
                key,
                if (yearly) BillingType.YEAR else BillingType.MONTH
            )
        subPrice = sharedPreferences.getString(
            subPriceKey(subProductId ?: StringDecoder.decode(6201142908141542061L)),
            null
        )
        // Empty and null live prices both fall through to the default.
        if (!TextUtils.isEmpty(subPrice)) {
            return subPrice
        }
        // Called with the same arguments as subProductId, but the product id is looked up again
        // rather than reused.
        val configType =
            BaseBillingActivity.getPlanProductId(
                key,
                if (yearly) BillingType.YEAR else BillingType.MONTH
            )
        subPrice = sharedPreferences.getString(
            defaultSubPriceKey(configType ?: StringDecoder.decode(6201142903846574765L)),
            null
        )
        // Only null goes on to initialization; an empty stored default is returned as it is.
        if (subPrice != null) {
            return subPrice
        }
        // After initDefaultPrices, the product id is resolved a third time and the default key is
        // read once. That result, possibly null, is returned with no further fallback.
        BaseBillingActivity.initDefaultPrices()
        val configType2 =
            BaseBillingActivity.getPlanProductId(
                key,
                if (yearly) BillingType.YEAR else BillingType.MONTH
            )
        return sharedPreferences.getString(
            defaultSubPriceKey(configType2 ?: StringDecoder.decode(6201142899551607469L)),
            null
        )
    }

}
