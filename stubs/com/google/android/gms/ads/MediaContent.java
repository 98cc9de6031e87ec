// Stand-in for the AdMob SDK: the media of a native ad (a blank ad has none).
package com.google.android.gms.ads;

public interface MediaContent {
}
