// Stand-in for the myTarget ad SDK's listener of slider card events (the SDK is not served by any
// registry).
package com.my.target;

import com.my.target.core.models.banners.BannerData;

public interface CardEventListener {
    void onCardSelected(int index, BannerData bannerData);

    void onCardClick(BannerData bannerData);
}
