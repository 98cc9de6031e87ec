/*
 * Implements the news click callback by finishing the detail activity it was created with.
 */
package app.news.detail

import app.ui.news.NewsAdapter
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDetailActivity

class ActivityFinishCallback(val activity: RingtoneInfoDetailActivity) : NewsAdapter.NewsClickListener {
    override fun onNewsClick() {
        activity.finish()
    }
}
