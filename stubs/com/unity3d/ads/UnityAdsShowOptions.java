// Stand-in for Unity Ads' show options; none are needed.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
