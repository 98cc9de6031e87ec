/*
 * Shows a full-screen dialog that cannot be cancelled by touching outside it. valueText gets
 * press-scale feedback and RecommendActionListener with code 3, and titleText gets ClickHandler
 * with code 3. AppOpenAdUtils.adLoading is true from show until the window detaches. onConfirm is
 * stored as a public field and is not called here.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import app.ad.splash.AppOpenAdUtils
import app.config.PressScaleListener
import app.databinding.ItemSimpleBinding
import app.ui.actions2.ClickHandler
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RecommendActionListener

class ConfirmDialog(context: Context, @JvmField val onConfirm: () -> Unit) :
    Dialog(context) {
    var binding: ItemSimpleBinding

    init {
        binding = ItemSimpleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = window
        val lp = this.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.valueText.setOnTouchListener(PressScaleListener())
        binding.valueText.setOnClickListener(RecommendActionListener(this, 3))
        binding.titleText.setOnClickListener(ClickHandler(this, 3))
        setCanceledOnTouchOutside(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing on detach covers every way the dialog can close.
        AppOpenAdUtils.adLoading = false
    }

    override fun show() {
        super.show()
        // The flag is set only after super.show has run.
        AppOpenAdUtils.adLoading = true
    }
}
