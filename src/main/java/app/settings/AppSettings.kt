/*
 * Stores ad configuration and counter strings in one private SharedPreferences file, each property
 * bound to its own key through StringPrefProperty or LongPrefProperty. Reads go straight to the
 * preferences, so a value set anywhere in the process is seen at once.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.core.AdManager
import app.strings2.StringDecoder2

class AppSettings(context: Context) {
    companion object {
        // 静态单例对象
        private val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Built under a lock on the first getInstance call; it throws if AdManager's platform
            // or its application is still null then, and a later call tries again.
            AppSettings(AdManager.getInstance().platform!!.application!!)
        }

        @JvmStatic
        fun getInstance(): AppSettings {
            return settings
        }
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(StringDecoder2.decode(-106079248807420L), Context.MODE_PRIVATE)
    var adMessages: String? by StringPrefProperty(
        StringDecoder2.decode(-106375601550844L), StringDecoder2.decode(-106435731092988L), sharedPreferences
    )
    var dailyCounts: String? by StringPrefProperty(
        StringDecoder2.decode(-106440026060284L), StringDecoder2.decode(-106500155602428L), sharedPreferences
    )
    /**
     * Unlike the string keys this one takes no default, so an unset timestamp reads as 0.
     */
    var loadTimestamp: Long by LongPrefProperty(StringDecoder2.decode(-106504450569724L), sharedPreferences)
    var configJson: String? by StringPrefProperty(
        StringDecoder2.decode(-106573170046460L), StringDecoder2.decode(-106641889523196L), sharedPreferences
    )
    var showCounts: String? by StringPrefProperty(
        StringDecoder2.decode(-106646184490492L), StringDecoder2.decode(-106727788869116L), sharedPreferences
    )
    var clickCounts: String? by StringPrefProperty(
        StringDecoder2.decode(-106732083836412L), StringDecoder2.decode(-106839458018812L), sharedPreferences
    )
    var extraData: String? by StringPrefProperty(
        StringDecoder2.decode(-106843752986108L), StringDecoder2.decode(-106946832201212L), sharedPreferences
    )
}
