/*
 * Animator listener that makes every entry in the given picker popup clickable again once its
 * animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class EnableEntryClicksListener extends AnimatorListenerAdapter {
  final ItemPickerPopup popup;

  EnableEntryClicksListener(ItemPickerPopup popup) {
    super();
    this.popup = popup;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    ItemPickerPopup.makeEntriesClickable(popup);
  }
}
