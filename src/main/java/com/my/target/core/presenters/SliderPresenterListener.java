/*
 * Receives slider events: the card changed, a card was clicked, or close was clicked.
 */
package com.my.target.core.presenters;

import com.my.target.core.models.banners.BannerData;

public interface SliderPresenterListener {

    void onCardChanged(BannerData bannerData);

    void onCardClicked(BannerData bannerData);

    void onCloseClicked();
}
