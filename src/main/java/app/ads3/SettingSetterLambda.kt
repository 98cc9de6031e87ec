/*
 * Stores the given value, which must be a String, as the showCounts setting.
 */
package app.ads3

import app.settings.AppSettings

public object SettingSetterLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        AppSettings.getInstance().showCounts = value as String
        return Unit
    }
}
