/*
 * Click listener that toggles the card's sound, passing the view given at construction rather than
 * the clicked view.
 */
package unnamed;

import android.view.View;

final class CardClickListener implements View.OnClickListener {
    private final VideoCardHolder card;
    private final View view;

    CardClickListener(VideoCardHolder videoCardHolder, View view) {
        card = videoCardHolder;
        this.view = view;
    }

    public final void onClick(View view2) {
        VideoCardHolder videoCardHolder = card;
        videoCardHolder.toggleSound(view);
    }
}
