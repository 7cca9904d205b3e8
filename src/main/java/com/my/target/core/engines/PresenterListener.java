/*
 * Turns slider presenter events into ad actions for one engine: a card click goes to ClickHandler
 * and to the listener's onClick, a card change sends playback stats once per banner, and the close
 * button asks the engine to dismiss. Card events are ignored once the engine has dropped or lost
 * its presenter.
 */
package com.my.target.core.engines;

import android.content.Context;

import com.my.target.ClickHandler;
import com.my.target.StatSender;
import com.my.target.ads.InterstitialSliderAd.InterstitialSliderAdListener;
import com.my.target.core.models.banners.BannerData;
import com.my.target.core.presenters.SliderPresenter;
import com.my.target.core.presenters.SliderPresenterListener;

final class PresenterListener implements SliderPresenterListener {
    final InterstitialSliderAdEngine engine;

    PresenterListener(InterstitialSliderAdEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onCardClicked(BannerData bannerData) {
        // The presenter's view supplies the context for the click handler.
        SliderPresenter sliderPresenter = null;
        if (this.engine.presenterRef != null) {
            sliderPresenter = this.engine.presenterRef.get();
        }
        if (sliderPresenter != null) {
            Context context = sliderPresenter.getView().getContext();
            ClickHandler.getInstance().handleClick(bannerData, context);
            InterstitialSliderAdListener listener = this.engine.ad.getListener();
            if (listener != null) {
                listener.onClick(this.engine.ad);
            }
        }
    }

    @Override
    public final void onCardChanged(BannerData bannerData) {
        SliderPresenter sliderPresenter = null;
        if (this.engine.presenterRef != null) {
            sliderPresenter = this.engine.presenterRef.get();
        }
        // Skipped after close, when presenterRef is null, or when the presenter has been
        // collected.
        if (sliderPresenter != null) {
            Context context = sliderPresenter.getView().getContext();
            // Playback stats are sent only the first time each banner is shown.
            if (!this.engine.shownBanners.contains(bannerData)) {
                this.engine.shownBanners.add(bannerData);
                // Example: swiping through cards A, B, then A again sends stats for A and for B
                // once each, since the second A is already in the list.
                StatSender.send(bannerData.getStatHolder().getStatsByType("playbackStarted"), context);
            }
        }
    }

    @Override
    public final void onCloseClicked() {
        // The engine decides whether to finish the activity or dismiss the dialog.
        this.engine.dismiss();
    }
}
