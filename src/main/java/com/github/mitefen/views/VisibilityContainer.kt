/*
 * Frame layout that reports its own visibility changes to an optional listener as a boolean.
 */
package com.github.mitefen.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.common.statistics.utils.action.Action1

class VisibilityContainer(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var visibilityChangeListener: Action1<Boolean>? = null

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Ancestor visibility changes also arrive here, so they are filtered out; INVISIBLE and
        // GONE both report false.
        if (changedView == this) {
            visibilityChangeListener?.call(visibility == View.VISIBLE)
        }
    }
}
