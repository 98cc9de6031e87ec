// Stand-in for the Unity Ads SDK: show options.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
