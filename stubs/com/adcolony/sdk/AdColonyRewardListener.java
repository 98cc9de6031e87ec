// Stand-in for the AdColony SDK: reward listener (its callers implement no event).
package com.adcolony.sdk;

public interface AdColonyRewardListener {
}
