/*
 * Click listener shared by ActionMenu's two play/pause buttons; each click runs that menu's
 * onPlayPauseClick.
 */
package unnamed;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {

    private final ActionMenu actionMenu;

    PlayPauseClickListener(ActionMenu actionMenu) {
        this.actionMenu = actionMenu;
    }

    @Override
    public final void onClick(View view) {
        actionMenu.onPlayPauseClick();
    }
}
