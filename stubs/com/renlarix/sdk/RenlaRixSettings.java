// Stand-in for the RenlaRix SDK: settings.
package com.renlarix.sdk;

public class RenlaRixSettings {
    public static void setTestMode(boolean testMode) {
    }
}
