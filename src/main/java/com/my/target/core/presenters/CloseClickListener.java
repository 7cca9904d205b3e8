/*
 * Forwards each click on the slider's close control to the presenter's listener. The listener is
 * read at click time, and clicks are ignored while none is set.
 */
package com.my.target.core.presenters;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final SliderPresenter presenter;

    CloseClickListener(SliderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (presenter.listener != null) {
            presenter.listener.onCloseClicked();
        }
    }
}
