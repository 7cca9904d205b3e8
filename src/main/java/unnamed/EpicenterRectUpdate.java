/*
 * Epicenter callback that returns the given rectangle, or null when that rectangle is null or
 * empty.
 */
package unnamed;

import android.graphics.Rect;

final class EpicenterRectUpdate extends EpicenterCallback {
    final FragmentTransitionImpl owner;
    final Rect rect;

    EpicenterRectUpdate(FragmentTransitionImpl owner, Rect epicenter) {
        this.owner = owner;
        this.rect = epicenter;
    }

    public Rect onGetEpicenter(SceneTransition transition) {
        return this.rect == null || this.rect.isEmpty() ? null : this.rect;
    }
}
