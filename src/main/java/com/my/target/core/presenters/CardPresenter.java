/*
 * Declares a presenter that accepts a card listener and shows a banner list.
 */
package com.my.target.core.presenters;

import com.my.target.core.models.banners.BannerList;

public interface CardPresenter extends Presenter {

    void setListener(CardPresenterListener listener);

    void showBanner(BannerList bannerList);
}
