package unnamed;

import android.view.View;

/**
 * Reset event restores the target unless its state says hidden.
 */
final class ShowHandler extends ResetEventListener {
    final AutoHideController owner;

    ShowHandler(final AutoHideController mOwner){
        this.owner = mOwner;
    }

    @Override
    public void onEvent(final PlayerEvent e) {
        // Make the target visible again, unless it is meant to stay hidden
        if (owner.targetState != VisibilityState.HIDDEN) {
            owner.target.setAlpha(1);
            owner.target.setVisibility(View.VISIBLE);
        }
    }
}
