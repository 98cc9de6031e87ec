// Stand-in for the InMobi SDK: native video events.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiNative;

public abstract class VideoEventListener {
    public void onVideoCompleted(InMobiNative ad) {
    }
}
