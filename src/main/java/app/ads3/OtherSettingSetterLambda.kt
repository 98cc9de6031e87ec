package app.ads3

import app.settings.AppSettings
import o0OO0oO0.OooOo_2
import o0OoOoO.o000000O_2

public object OtherSettingSetterLambda : OooOo_2 {
    override fun invoke(value: Any?):Any? {
        // A null or non-String value throws here instead of being stored.
        AppSettings.getInstance().clickCounts = value as String
        return o000000O_2.OooO00o;
    }
}
