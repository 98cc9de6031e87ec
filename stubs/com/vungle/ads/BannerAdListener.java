// Stand-in for the Vungle SDK: Banner ad events.
package com.vungle.ads;

public interface BannerAdListener extends BaseAdListener {
}
