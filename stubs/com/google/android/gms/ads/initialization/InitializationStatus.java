// Stand-in for the AdMob SDK: the status handed to an init listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
