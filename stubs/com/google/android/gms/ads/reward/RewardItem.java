// Stand-in for Google Play services ads (AdMob), which no registry serves: the reward of a rewarded video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
