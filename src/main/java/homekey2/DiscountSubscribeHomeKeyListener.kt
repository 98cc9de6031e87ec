/*
 * Finishes the held DiscountSubscribeActivity on Home or recent-apps events from
 * HomeKeyDetect.OnHomeKeyListener; exceptions from finish are printed and swallowed so the
 * callback returns normally.
 */
package homekey2

import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeActivity
import com.mx.evnelia.pro.statistics.utils.HomeKeyDetect

class DiscountSubscribeHomeKeyListener(val activity: DiscountSubscribeActivity) :HomeKeyDetect.OnHomeKeyListener {
    override fun onHome() {
        try {
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onRecentApps() {
        try {
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A screen lock does nothing here, so the activity stays open.
     */
    override fun onLock() {
    }
}
