/*
 * A Function0 that, when invoked, launches the preview activity's settingsLauncher with no input,
 * and does nothing while that launcher is null.
 */
package app.quasaria

import androidx.activity.result.ActivityResultLauncher
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity

internal class LaunchRequestLambda(private val activity: ChargingAnimationPreviewActivity) :
    Function0<Unit> {
    override fun invoke() {
        val settingsLauncher: ActivityResultLauncher<Void?>? = activity.settingsLauncher
        if (settingsLauncher != null) {
            settingsLauncher.launch(null)
        }
    }
}
