/*
 * Shows a full-screen, transparent dialog with two choices and reports which one the user made.
 * Clicking the subtitle text records consent and dismisses the dialog. Clicking the title text
 * only dismisses it. show() raises AppOpenAdUtils.adLoading, and detaching from the window lowers
 * it again. Detaching also posts a FlagWrapperAlt carrying the recorded choice on the default
 * EventBus.
 */
package com.mx.evnelia.pro.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import app.ad.splash.AppOpenAdUtils
import app.config.PressScaleListener
import app.databinding.ItemTextBinding
import app.model2.FlagWrapperAlt
import org.greenrobot.eventbus.EventBus

class PermissionIgnoringBatteryOptimizationsDialog(context: Context) : Dialog(context) {
    companion object {
        private val DEFAULT_VALUE = 0
    }

    var binding: ItemTextBinding

    /**
     * Stays false unless the subtitle text was clicked, so closing the dialog by the title button
     * or the back key reports false.
     */
    private var ignoreOptimization = false
    init {
        binding = ItemTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = window
        val dialogLayoutParams = window?.attributes
        dialogLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogLayoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = dialogLayoutParams
        window?.setGravity(Gravity.CENTER);
        window?.setBackgroundDrawableResource(android.R.color.transparent);
        binding.subtitleText.setOnTouchListener(PressScaleListener())
        // Allow: the page that posted the dialog asks for the exemption once it hears of the close.
        binding.subtitleText.setOnClickListener {
            ignoreOptimization = true
            dismiss()
        }

        binding.titleText.setOnClickListener { dismiss() }
        // Taps outside the dialog do not close it. Only the two buttons, or a back-key cancel, end
        // it.
        setCanceledOnTouchOutside(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppOpenAdUtils.adLoading = false

        // Posted on every detach, whatever closed the dialog, so each show produces exactly one
        // FlagWrapperAlt.
        EventBus.getDefault().post(FlagWrapperAlt(ignoreOptimization))
    }

    override fun show() {
        super.show()
        // Set after super.show(), and cleared again in onDetachedFromWindow, so the flag is true
        // only while the dialog is on screen.
        AppOpenAdUtils.adLoading = true
    }
}
