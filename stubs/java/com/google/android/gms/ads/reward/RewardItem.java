// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.reward): the reward handed
// to RewardedVideoAdListener.onRewarded. The app reads nothing from it.
package com.google.android.gms.ads.reward;

public final class RewardItem {

    RewardItem() {
    }
}
