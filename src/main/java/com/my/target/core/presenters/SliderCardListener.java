/*
 * Relays card events from the slider view to the presenter's listener. The listener is read on
 * each event, so one set after construction still receives them, and events are dropped while it
 * is null.
 */
package com.my.target.core.presenters;

import com.my.target.CardEventListener;
import com.my.target.core.models.banners.BannerData;

final class SliderCardListener implements CardEventListener {

    final SliderPresenter presenter;

    SliderCardListener(SliderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.my.target.CardEventListener
    public final void onCardSelected(int i, BannerData bannerData) {
        if (presenter.listener != null) {
            presenter.listener.onCardChanged(bannerData);
        }
        // Runs even when there is no listener, so the view's current card still follows every
        // selection; the listener is told before the view is updated.
        presenter.sliderCard.setCurrentCard(i);
    }

    @Override // com.my.target.CardEventListener
    public final void onCardClick(BannerData bannerData) {
        if (presenter.listener != null) {
            presenter.listener.onCardClicked(bannerData);
        }
    }
}
