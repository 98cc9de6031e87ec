// Stand-in for the Vungle SDK: Rewarded ad events.
package com.vungle.ads;

public interface RewardedAdListener extends BaseAdListener {
}
