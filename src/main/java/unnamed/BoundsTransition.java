package unnamed;

import android.support.transition.ChangeBounds;

/**
 * The transition that animates a view's bounds (the support library's ChangeBounds); its
 * animator listeners are OverlayRemoveListener and ClipBoundsRestoreListener.
 */
public class BoundsTransition extends ChangeBounds {
}
