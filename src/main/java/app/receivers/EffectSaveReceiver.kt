package app.receivers

import android.content.Context
import android.content.Intent
import app.strings2.StringDecoder
import app.ads4.UsageTracker
import callback2.ReceiverCallback
import com.github.dranorix.events.EffectSaveEvent
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.uiutils.Base10Activity

class EffectSaveReceiver : ReceiverCallback {
    override fun onReceive(context: Context?, intent: Intent?) {
        // When the helper is enabled a save event is posted; otherwise the current time is
        // recorded under two runtime-decoded keys.
        if (Base10Activity.helper.isEnabled()) {
            App.helper.run { postEvent(EffectSaveEvent(appContext)) }
        } else {
            UsageTracker.recordCurrentTime(StringDecoder.decode(6201136985381640877L))
            UsageTracker.recordCurrentTime(StringDecoder.decode(6201136942431967917L))
        }
    }
}
