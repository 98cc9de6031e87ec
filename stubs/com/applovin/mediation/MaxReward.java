// Stand-in for the AppLovin MAX SDK: the reward of a rewarded show.
package com.applovin.mediation;

public class MaxReward {
}
