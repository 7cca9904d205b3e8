/*
 * Builds a full-screen card slider view and routes its card-selection, card-click and close
 * events, through two helper listeners, to one replaceable SliderPresenterListener. Callers obtain
 * an instance from create(context), optionally set a listener, pass a section to showSection and
 * add getView() to their layout.
 */
package com.my.target.core.presenters;

import android.content.Context;
import android.view.View;

import com.my.target.FullscreenCardView;
import com.my.target.core.models.sections.SliderSection;

public final class SliderPresenter {

    /**
     * Package-private so the helper listeners can read it on every event; it is null until
     * setListener is called.
     */
    SliderPresenterListener listener;
    final FullscreenCardView sliderCard;

    private SliderPresenter(Context context) {
        sliderCard = new FullscreenCardView(context);
        sliderCard.setFSSliderCardListener(new SliderCardListener(this));
        sliderCard.setCloseClickListener(new CloseClickListener(this));
    }

    public static SliderPresenter create(Context context) {
        return new SliderPresenter(context);
    }

    public final void showSection(SliderSection section) {
        sliderCard.setBanners(section, section.getBanners());
    }

    public final void setListener(SliderPresenterListener listener) {
        this.listener = listener;
    }

    public final View getView() {
        return sliderCard;
    }
}
