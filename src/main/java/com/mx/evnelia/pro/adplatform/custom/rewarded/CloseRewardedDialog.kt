/*
 * A dialog form of the give-up confirmation, whose two buttons call the actions held by its
 * Builder and pass the dialog itself to them.
 */
package com.mx.evnelia.pro.adplatform.custom.rewarded

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager

import com.mx.evnelia.pro.statistics.utils.action.Action1

import org.apache.commons.R

class CloseRewardedDialog(context: Context, builder: Builder) : Dialog(context, R.style.CustomDialog) {

    private var keepButton: View? = null
    private var giveUpButton: View? = null
    @JvmField
    val builder: Builder;

    init {
        this.builder = builder;
        setContentView(R.layout.ad_platform_close_dialog)
        keepButton = findViewById(R.id.btn_keep)
        giveUpButton = findViewById(R.id.btn_give_up)
        // A null action makes the click do nothing, and the dialog does not dismiss itself, so
        // each action must close it.
        giveUpButton!!.setOnClickListener{ this.builder.giveUpAction?.call(this) }
        keepButton!!.setOnClickListener{this.builder.keepAction?.call(this)}
        // 设置窗口属性
        val window = getWindow()
        val attrs = window!!.attributes
        // The dialog spans the full screen width and is only as tall as its layout.
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attrs
    }

    /**
     * Holds the click actions; they are read at click time, so actions set after the dialog is
     * built still take effect.
     */
    class Builder(val context:Context) {
        var giveUpAction: Action1<CloseRewardedDialog>? = null
        var keepAction: Action1<CloseRewardedDialog>? = null
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
