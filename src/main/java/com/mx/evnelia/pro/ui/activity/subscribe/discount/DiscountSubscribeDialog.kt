/*
 * Runs a subscription offer as a transparent activity that fills the whole screen. initViews sizes
 * the window to the real display, logs the show events, starts billing with the onSuccess and
 * onFailure actions, and wires the option and button clicks. The top layout's click sets
 * currentType and restyles the icons and dividers. The other clicks go to handler objects.
 * onDestroy hands control back to billing through onResumeBilling and keeps any exception from
 * escaping.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.discount

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import app.analytics.EventTracker
import app.config.getSubPlan83
import app.databinding.GridLayoutBinding
import gatekeeper.ClickHandler
import app.media.ActionClickListener
import app.news.FinishOnClickListener
import com.applovin.exoplayer2.dispatch.ViewUpdateAction
import com.mx.evnelia.pro.statistics.utils.action.Action0
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import android.graphics.Color

class DiscountSubscribeDialog : BaseBillingActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: GridLayoutBinding
    @JvmField
    var source: String? = null
    val defaultType: Int = 1
    val secondaryType: Int = 2

    /**
     * Starts at secondaryType (2). A click on the top layout switches it to defaultType (1).
     */
    var currentType = secondaryType

    /**
     * Evaluated once, when the activity is constructed. It is "discount" while the helper's
     * discount flag is on. Otherwise getSubPlan83() picks the offer: 0 gives "plan83_offer_a" and
     * any other value gives "plan83_offer_b".
     */
    val discountTag = if (App.helper.isDiscountEnabled) "discount" else if (getSubPlan83() == 0) "plan83_offer_a" else "plan83_offer_b"

    override fun setupLightContent() {
    }

    override fun setupDarkContent() {
    }

    override fun getLayoutId(): Int {
        // The layout comes from GridLayoutBinding in getContentView, not from a resource id.
        return 0
    }

    private val onSuccess = ViewUpdateAction(this, 3)
    // Runs once a purchase went through: a member needs the offer no more.
    private val onFailure = Action0 { if (!isDestroyed && App.isMember) finish() }

    override fun getContentView(): View {
        // binding is lateinit and is first assigned here. initViews reads it, so any access before
        // this call throws.
        binding = GridLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        val dm = DisplayMetrics()
        // getRealMetrics reports the full display size, system bar areas included. Copying both
        // sizes into the window attributes makes the dialog cover the entire screen.
        window.windowManager.defaultDisplay.getRealMetrics(dm)
        val window = this.window
        val layoutParams = window.attributes;
        layoutParams.width = dm.widthPixels
        layoutParams.height = dm.heightPixels
        window.attributes = layoutParams
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        val intentSource = "DISCOUNT_DIALOG_SUB"
        source = intentSource
        // source was just set to "DISCOUNT_DIALOG_SUB", so the else branch logs
        // "DISCOUNT_DIALOG_SUB_SHOW", followed by the shared S_SUB_SHOW.
        when (source) {
            "start_page" -> EventTracker.logEvent("S_START_SUB_SHOW")
            else -> EventTracker.logEvent("${source}_SHOW")
        }
        EventTracker.logEvent("S_SUB_SHOW")

        startSubscribe(source, "a1", this, onSuccess, onFailure)
        // onSuccess is also run directly here, so its action happens once before any reply from
        // billing.
        onSuccess.call()

        binding.bottomLayout.setOnClickListener(ClickHandler(this@DiscountSubscribeDialog, 5))
        // Selects the default option, the mirror of the bottom option's click: the second and
        // third icons are shown, and the first divider gets alpha 0x4d (about 30%).
        binding.topLayout.setOnClickListener {
            currentType = defaultType
            binding.secondIcon.visibility = View.VISIBLE
            binding.firstIcon.visibility = View.INVISIBLE
            binding.fourthIcon.visibility = View.INVISIBLE
            binding.thirdIcon.visibility = View.VISIBLE
            binding.firstDivider.setBackgroundColor(Color.parseColor("#4df5f5f5"))
            // The second divider returns to full opacity (alpha 0xff) in the same colour.
            binding.secondDivider.setBackgroundColor(Color.parseColor("#fff5f5f5"))
        }
        binding.secondText.setOnClickListener(ActionClickListener(this@DiscountSubscribeDialog, 0))
        binding.firstText.setOnClickListener(FinishOnClickListener(this@DiscountSubscribeDialog, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Runs after super.onDestroy. Any exception is printed and not rethrown, so
            // destruction still completes.
            onResumeBilling(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
    }
}
