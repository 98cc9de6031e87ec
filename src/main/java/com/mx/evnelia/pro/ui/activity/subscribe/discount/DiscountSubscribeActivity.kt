/*
 * Shows a discount subscription offer with two plan rows, fills them with prices, and starts
 * purchases through billing methods inherited from BaseBillingActivity. getContentView inflates
 * the layout, checks that every expected child view exists and builds the binding. initViews then
 * looks up the views, fills in the prices, routes taps to onClick, and starts both a 120-second
 * timer and a startSubscribe call. selectedPlan is shared between the plan rows and the buy
 * button: it starts at 2 and changes on each row tap, and each tap also rebuilds the footer
 * through getBottomStringText. The page closes on the close button, on back press, when the timer
 * completes without a buy tap, or from handlePayOk once App.isMember is true; onDestroy disposes
 * the timer and unregisters the home key receiver.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.discount

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.viewbinding.ViewBindings

import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RecommendCallback
import com.mx.evnelia.pro.statistics.utils.AppConfig
import com.mx.evnelia.pro.view.RoundRelativeLayout

import java.util.concurrent.TimeUnit

import app.databinding.ScrollDetailBinding

import app.config.getSubPlan83

import app.analytics.EventTracker

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.disposables.Disposable

import homekey2.DiscountSubscribeHomeKeyListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import com.mx.evnelia.pro.statistics.utils.action.Action0

import com.mx.evnelia.pro.statistics.utils.HomeKeyDetect

class DiscountSubscribeActivity : BaseBillingActivity(), View.OnClickListener {

    lateinit var closeButton: ImageView
    lateinit var buyLayoutOne: RelativeLayout
    lateinit var buyLayoutTwo: RelativeLayout
    lateinit var radioButtonOne: ImageView
    lateinit var radioButtonTwo: ImageView
    lateinit var monthTextOne: TextView
    lateinit var monthTextTwo: TextView
    lateinit var yearTextOne: TextView
    lateinit var yearTextTwo: TextView
    lateinit var buyTipsView: TextView
    lateinit var cancelAndRefundView: TextView
    lateinit var privacyPolicyView: TextView
    lateinit var termsAndConditionView: TextView
    lateinit var buyButton: RoundRelativeLayout
    lateinit var restoreButton: TextView
    private lateinit var binding: ScrollDetailBinding
    /**
     * Holds 0 until initViews sets 2; onClick maps 1 to "monthSub" and 2 to "yearSub", and any
     * other value makes the buy button only log events.
     */
    private var selectedPlan = defaultValue
    private var countDownDisposable: Disposable? = null
    private var keyUtils: HomeKeyDetect? = null
    private var fromPage: String? = null
    /**
     * Set on the first buy tap and never reset, so after that the timer's completion no longer
     * closes the page.
     */
    private var buyClicked: Boolean = false
    /**
     * Chosen once at construction: "discount" when App.isDiscountEnabled is true, otherwise
     * plan83_offer_a when getSubPlan83() returns 0 and plan83_offer_b for any other value. It is
     * the page key for every getTypePrice and startSubscribeWithSource call here.
     */
    @JvmField
    val subPage: String =
        if (App.isDiscountEnabled) "discount"
        else (if (getSubPlan83() == 0) "plan83_offer_a" else "plan83_offer_b")

    /**
     * Passed together with callbackShow to every startSubscribe call in this class.
     */
    private val callbackNormal =
        RecommendCallback(
            this,
            3
        )
    /**
     * Runs handlePayOk on this activity, which closes the page only when App.isMember is true.
     */
    private val callbackShow = Action0 { handlePayOk(this) }

    /**
     * Removing any listed id from the layout makes this throw a NullPointerException naming the
     * first missing resource. The root must also be a ScrollView, or the cast below fails with a
     * ClassCastException.
     */
    override fun getContentView(): View {
        val root = layoutInflater.inflate(R.layout.discount_subscribe_activity, null, false)
        // Every child the layout must contain, checked in layout order
        val requiredIds = intArrayOf(
            R.id.id_0112, R.id.btnBuy, R.id.btn_buy_restore, R.id.btn_buy_tips, R.id.but_tips,
            R.id.year_check, R.id.buy_layout_one, R.id.buy_layout_two, R.id.id_0197, R.id.id_0198,
            R.id.id_0199, R.id.id_019a, R.id.cancelAndRefund, R.id.id_035f, R.id.id_043d,
            R.id.month_text_one, R.id.month_text_two, R.id.id_0486, R.id.off_section, R.id.id_04d9,
            R.id.id_04da, R.id.privacyPolicy, R.id.radio1, R.id.radio2, R.id.id_056f,
            R.id.id_05ab, R.id.id_05ac, R.id.termsAndCondition, R.id.id_0615, R.id.id_0647,
            R.id.id_0648, R.id.id_0662, R.id.id_067c, R.id.id_0697, R.id.videoClose,
            R.id.year_text_one, R.id.year_text_two
        )
        for (id in requiredIds) {
            // This check runs before the non-null assertions below, so those assertions cannot
            // fail for ids in the list.
            if (ViewBindings.findChildViewById<View>(root, id) == null) {
                val resourceName = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        val scrollView = root as ScrollView
        // All five ids given to the binding are in requiredIds, so each lookup is already known to
        // succeed.
        binding = ScrollDetailBinding(
            scrollView,
            ViewBindings.findChildViewById(root, R.id.id_04d9)!!,
            ViewBindings.findChildViewById(root, R.id.id_04da)!!,
            ViewBindings.findChildViewById(root, R.id.id_0615)!!,
            ViewBindings.findChildViewById(root, R.id.id_0647)!!,
            ViewBindings.findChildViewById(root, R.id.id_0648)!!
        )
        return scrollView
    }

    override fun initViews() {
        intent.getBooleanExtra("KEY_IS_FROM_START", true)
        // A null or empty extra becomes "start_page"; the value goes to every startSubscribe call.
        fromPage = intent.getStringExtra("KEY_PAGE")
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "start_page"
        }

        // The lateinit fields are assigned only here, so onClick must not run before initViews
        // finishes.
        closeButton = findViewById(R.id.videoClose)!!
        buyButton = findViewById(R.id.btnBuy)!!
        restoreButton = findViewById(R.id.btn_buy_restore)!!
        buyTipsView = findViewById(R.id.btn_buy_tips)!!
        val butTips = findViewById<TextView>(R.id.but_tips)
        cancelAndRefundView = findViewById(R.id.cancelAndRefund)!!
        privacyPolicyView = findViewById(R.id.privacyPolicy)!!
        termsAndConditionView = findViewById(R.id.termsAndCondition)!!
        // The footer starts in its yearly form, matching selectedPlan = 2 set below.
        buyTipsView.text = getBottomStringText(true)

        // Each legal link goes through openUrl, which prints and swallows a failure to start the
        // viewer.
        cancelAndRefundView.setOnClickListener {
            val activity = this
            activity.openUrl("https://policy.example/cancel-and-refund/")
        }

        privacyPolicyView.setOnClickListener {
            openUrl(getString(R.string.privacy_policy_url))
        }

        termsAndConditionView.setOnClickListener {
            openUrl("https://terms.example/")
        }
        // Without LinkMovementMethod, the ClickableSpan built in getBottomStringText would not
        // receive taps.
        buyTipsView.movementMethod = LinkMovementMethod.getInstance()

        buyLayoutOne = findViewById(R.id.buy_layout_one)!!
        buyLayoutTwo = findViewById(R.id.buy_layout_two)!!
        val bgImage = findViewById<ImageView>(R.id.off_section)

        radioButtonOne = findViewById(R.id.radio1)!!
        radioButtonTwo = findViewById(R.id.radio2)!!

        monthTextOne = findViewById(R.id.month_text_one)!!
        monthTextTwo = findViewById(R.id.month_text_two)!!

        yearTextOne = findViewById(R.id.year_text_one)!!
        yearTextTwo = findViewById(R.id.year_text_two)!!

        // The first row pairs the weekly template with the subPage non-yearly price; the second
        // row shows the "default_1" price.
        val priceSubOne = String.format(
            getString(R.string.weekly),
            getTypePrice("priceByPage", subPage, false)
        )
        monthTextOne.text = priceSubOne
        monthTextTwo.text = getTypePrice("priceByPage", "default_1", false)

        val priceSubTwo = String.format(
            getString(R.string.yearly),
            getTypePrice("priceByPage", subPage, true)
        )
        yearTextOne.text = priceSubTwo
        yearTextTwo.text = getTypePrice("priceByPage", "default_1", true)

        // Assigning flags replaces every paint flag with these two, so the "default_1" prices are
        // drawn struck through.
        monthTextTwo.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        yearTextTwo.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // Plan 2 is the starting selection, in line with the yearly footer set above.
        selectedPlan = 2

        buyLayoutOne.setOnClickListener(this)
        buyLayoutTwo.setOnClickListener(this)
        buyButton.setOnClickListener(this)
        restoreButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)

        EventTracker.logEvent("S_DISCOUNT_SUB_SHOW")
        // Days above 7 are all reported as "8"; for example day 3 logs "3", and day 12 logs "8".
        if (AppConfig.getDaysSinceFirstLaunch() > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8")
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", AppConfig.getDaysSinceFirstLaunch().toString())
        }

        // Ticks once a second for 120 seconds, then closes the page unless buy was clicked
        val unit = TimeUnit.MILLISECONDS
        // With an initial delay of 0, ticks 0, 1, 2 … arrive a second apart. take((120 * 1000) /
        // 1000 + 1) = take(121) keeps ticks 0 through 120, so the last one arrives at 120 seconds
        // and completion follows.
        val ticks = Observable.interval(0L, 1000L, unit)
            .take((120 * 1000L) / 1000 + 1)
        // The tick and error handlers ignore their values; only completion, delivered on the main
        // thread, acts by calling finishIfNotBuying.
        countDownDisposable = ticks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { mCountdown -> },
                { throwable -> },
                { finishIfNotBuying(this) })

        // If construction throws, the trace is printed and keyUtils stays null; onDestroy uses a
        // safe call for that case.
        try {
            keyUtils = HomeKeyDetect(
                this,
                DiscountSubscribeHomeKeyListener(this)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The same call with fromPage and "a1" is repeated in onClick whenever billing is not
        // connected.
        startSubscribe(fromPage, "a1", this, callbackNormal, callbackShow)
    }


    /**
     * Opens the URL with an ACTION_VIEW intent; any exception from startActivity, such as no app
     * handling the URL, is printed rather than rethrown.
     */
    fun openUrl(url: String) {
        val parse = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, parse)
        try {
            this.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Joins four strings: the price sentence, then bottom texts one, two and three. Each span
     * range comes from the running sum of their lengths; for lengths 30, 20, 10 and 5, text two
     * covers 50 to 60.
     */
    fun getBottomStringText(isOneYear: Boolean): SpannableString {
        var parsePrice: String

        // True fills the yearly template and false the weekly template, each with the subPage
        // price from getTypePrice.
        if (isOneYear) {
            val yearPrice = this.getString(R.string.but_now_year_text_2)
            parsePrice =
                String.format(yearPrice, getTypePrice("priceByPage", subPage, true))

        } else {
            val monthPrice = this.getString(R.string.but_now_week_text_2)
            parsePrice = String.format(
                monthPrice, getTypePrice("priceByPage", subPage, false)
            )

        }

        val cancelText = this.getString(R.string.bottom_text_one)
        val pString = this.getString(R.string.bottom_text_two)
        val andText = this.getString(R.string.bottom_text_three)

        val parsePriceLength = parsePrice.length
        val cancelTextLength = cancelText.length
        val pStringLength = pString.length
        val andTextLength = andText.length
        val spannableString = SpannableString(
            String.format("%s%s%s%s", parsePrice, cancelText, pString, andText)
        )

        val colorSpan = ForegroundColorSpan(Color.WHITE)
        // Tapping the span opens the URL held in the google_play_help string through openUrl.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(getString(R.string.google_play_help))
            }
        }

        spannableString.setSpan(
            colorSpan,
            0,
            parsePriceLength,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            colorSpan,
            parsePriceLength,
            parsePriceLength + cancelTextLength,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            clickableSpan,
            parsePriceLength + cancelTextLength,
            parsePriceLength + cancelTextLength + pStringLength,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // This underline covers the same range as the clickable span. Its updateDrawState runs
        // super first and then replaces the paint color.
        spannableString.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#7666FF")
            }
        }, parsePriceLength + cancelTextLength, parsePriceLength + cancelTextLength + pStringLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            colorSpan,
            parsePriceLength + cancelTextLength + pStringLength,
            parsePriceLength + cancelTextLength + pStringLength + andTextLength,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return spannableString
    }

    /**
     * Views are matched by identity against the fields assigned in initViews; taps on any other
     * view do nothing.
     */
    override fun onClick(view: View) {
        when {
            view === closeButton -> super.finish()
            // Selecting plan 1 swaps the radio images and backgrounds, switches the footer to its
            // weekly form, and swaps the two text colors between the month and year rows.
            view === buyLayoutOne -> {
                selectedPlan = 1
                radioButtonOne.setImageResource(R.mipmap.ic_discount_radio_checked)
                radioButtonTwo.setImageResource(R.mipmap.ic_discount_radio_unchecked)

                buyLayoutOne.background = resources.getDrawable(R.drawable.bg_discount_plan_selected)
                buyLayoutTwo.background =
                    resources.getDrawable(R.drawable.bg_discount_plan_unselected)

                buyTipsView.text = getBottomStringText(false)

                monthTextTwo.visibility = View.VISIBLE
                monthTextOne.setTextColor(Color.parseColor("#de000000"))
                monthTextTwo.setTextColor(Color.parseColor("#de000000"))
                yearTextOne.setTextColor(Color.parseColor("#deffffff"))
                yearTextTwo.setTextColor(Color.parseColor("#deffffff"))
                yearTextTwo.visibility = View.VISIBLE
            }
            // This branch mirrors the plan 1 branch, with the images, backgrounds, footer form and
            // colors swapped back.
            view === buyLayoutTwo -> {
                selectedPlan = 2
                radioButtonOne.setImageResource(R.mipmap.ic_discount_radio_unchecked)
                radioButtonTwo.setImageResource(R.mipmap.ic_discount_radio_checked)

                buyLayoutTwo.background = resources.getDrawable(R.drawable.bg_discount_plan_selected)
                buyLayoutOne.background =
                    resources.getDrawable(R.drawable.bg_discount_plan_unselected)

                buyTipsView.text = getBottomStringText(true)

                monthTextTwo.visibility = View.VISIBLE
                monthTextOne.setTextColor(Color.parseColor("#deffffff"))
                monthTextTwo.setTextColor(Color.parseColor("#deffffff"))
                yearTextOne.setTextColor(Color.parseColor("#de000000"))
                yearTextTwo.setTextColor(Color.parseColor("#de000000"))
                yearTextTwo.visibility = View.VISIBLE
            }
            // buyClicked is set before the billing check, so even a tap made while billing is
            // unavailable stops the timer from closing the page.
            view === buyButton -> {
                buyClicked = true
                if (selectedPlan == 1) {
                    // When billing is not connected, startSubscribe is retried and a toast is
                    // shown. The early return skips the click events below.
                    if (billingConnected) {
                        startSubscribeWithSource("monthSub", this, subPage)
                    } else {
                        startSubscribe(fromPage, "a1", this, callbackNormal, callbackShow)
                        showToast("Billing System is busy, Please wait a moment.")
                        return
                    }
                } else if (selectedPlan == 2) {
                    if (billingConnected) {
                        startSubscribeWithSource("yearSub", this, subPage)
                    } else {
                        startSubscribe(fromPage, "a1", this, callbackNormal, callbackShow)
                        showToast("Billing System is busy, Please wait a moment.")
                        return
                    }
                }
                // Click events are logged only after startSubscribeWithSource was called, using
                // the same day bucketing as the show events.
                EventTracker.logEvent("S_DISCOUNT_SUB_CLICK")
                if (AppConfig.getDaysSinceFirstLaunch() > 7)
                    EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8")
                else EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", AppConfig.getDaysSinceFirstLaunch().toString())
            }
            // Checks only App.isMember. A member sees a toast and the page closes 2000 ms later
            // through finishIfAlive; a non-member only sees a toast.
            view === restoreButton -> {
                if (App.isMember) {
                    val alertMsg = this.resources.getString(R.string.trial_have_buy)
                    showToast(alertMsg)
                    App.postDebounced(
                        { finishIfAlive(this) },
                        2000)
                } else {
                    val msg = this.resources.getString(R.string.trial_not_have_buy)
                    showToast(msg)
                }
            }
        }
    }

    /**
     * onResumeBilling and the receiver unregistration share one try block, so an exception from
     * the first call skips the second. The timer is disposed outside the try, before
     * super.onDestroy, so its completion cannot call finish afterwards.
     */
    override fun onDestroy() {
        try {
            onResumeBilling(this)
            keyUtils?.unregisterReceiver()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (countDownDisposable != null)  {
            countDownDisposable!!.dispose()
        }
        super.onDestroy()
    }

    override fun setupDarkContent() {
    }

    override fun setupLightContent() {
    }

    override fun getLayoutId(): Int = 0

    override fun isSplashScreen(): Boolean = true

    override fun initData() {
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Back press closes the page directly and logs no event.
     */
    override fun onBackPressed() {
        super.finish()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val defaultValue = 0

        /**
         * Returns early once the activity is destroyed. Otherwise it acts only when App.isMember
         * is true: it logs the pay-ok events with the same day bucketing, shows the bought message
         * and finishes. When the user is not a member, nothing happens.
         */
        @JvmStatic
        fun handlePayOk(targetWeakReference: DiscountSubscribeActivity) {
            if (targetWeakReference.isDestroyed) {
                return
            }

            if ( App.isMember ) {
                EventTracker.logEvent("S_DISCOUNT_SUB_PAYOK")
                if (AppConfig.getDaysSinceFirstLaunch() > 7) {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8")
                } else {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", AppConfig.getDaysSinceFirstLaunch().toString())
                }
                val alertMsg =
                    targetWeakReference.resources.getString(R.string.trial_have_buy)
                targetWeakReference.showToast(alertMsg)
                targetWeakReference.finish()
            }
        }

        @JvmStatic
        fun finishIfNotBuying(targetWeakReference: DiscountSubscribeActivity) {
            if (!targetWeakReference.buyClicked) {
                targetWeakReference.finish()
            }
        }

        @JvmStatic
        fun finishIfAlive(targetWeakReference: DiscountSubscribeActivity) {
            if (!targetWeakReference.isDestroyed) {
                targetWeakReference.finish()
            }
        }
    }

}
