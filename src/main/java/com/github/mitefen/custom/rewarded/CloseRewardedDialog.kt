/*
 * Shows the same give-up and keep layout as a dialog instead of an activity, at full width with a
 * height that follows the content. Each button gets a listener built with this dialog. Builder
 * only carries the context plus optional keep and give-up actions, which the dialog exposes
 * through its builder property.
 */
package com.github.mitefen.custom.rewarded

import listeners.DialogGiveUpClickListener
import listeners.DialogKeepClickListener
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.common.statistics.utils.action.Action1
import org.apache.commons.R

class CloseRewardedDialog(context: Context, val builder: Builder) : Dialog(context, R.style.CustomDialog) {


    private var btnGiveUp: View? = null
    private var btnKeep: View? = null

    init {
        setContentView(R.layout.close_rewarded)
        btnGiveUp = findViewById(R.id.dialog_rewarded_btn_giveup)
        btnKeep = findViewById(R.id.dialog_rewarded_btn_back)

        btnKeep!!.setOnClickListener(DialogKeepClickListener(this, 0))
        btnGiveUp!!.setOnClickListener(DialogGiveUpClickListener(this, 0))
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params

    }

    /**
     * Both actions default to null, so a caller sets only the ones it needs.
     */
    class Builder(val context: Context) {
        var keepAction: Action1<CloseRewardedDialog>? = null
        var giveUpAction: Action1<CloseRewardedDialog>? = null
    }
}
