/*
 * Epicenter callback that always returns the rectangle it was built with, even an empty one,
 * unlike EpicenterRectUpdate, which returns null then.
 */
package unnamed;

import android.graphics.Rect;

  final class VisibleRectEpicenter extends EpicenterCallback {

        final FragmentTransitionImpl owner;

        final Rect rect;

        VisibleRectEpicenter(FragmentTransitionImpl owner, Rect rect2) {
          this.owner = owner;
          this.rect = rect2;
        }

        public final Rect onGetEpicenter(SceneTransition transition) {
          return this.rect;
        }
      }
