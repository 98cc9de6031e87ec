/*
 * A NewsAdapterBeans that also carries a LinearLayout, adView; serialVersionUID fixes the class
 * version used when it is serialized.
 */
package com.mx.evnelia.pro.ui.activity.news.beans

import android.widget.LinearLayout
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans

class NewsAdapterBeansWithAd(var adView: LinearLayout) : NewsAdapterBeans() {
    companion object {
        private const val serialVersionUID = 1193047L
    }
}
