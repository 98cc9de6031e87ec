// Stand-in for the ironSource SDK: the placement of a rewarded show and its reward.
package com.ironsource.mediationsdk.model;

public class Placement {
    public String getRewardName() {
        return "reward";
    }

    public int getRewardAmount() {
        return 1;
    }
}
