/*
 * Makes the target fully visible on the events it is subscribed to. Through setState it also
 * cancels any pending delayed hide and any running fade.
 */
package unnamed;

import android.view.View;

final class ResetHandler extends PlayEventListener {
    final AutoHideController owner;

    ResetHandler(final AutoHideController mOwner){
        this.owner = mOwner;
    }

    @Override
    public void onEvent(final PlayerEvent e) {
        owner.setState(1, View.VISIBLE);
    }
}
