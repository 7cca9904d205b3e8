/*
 * Tracks the one ViewAttacher shown in a container and tells visibility listeners when it goes
 * away, whether through onAttach or through hideCurrent.
 */
package unnamed;

import android.view.ViewGroup;

public final class PopupHost2 implements AttachCallback {
    public ViewAttacher current;
    final ListenerSet<PopupVisibilityListener> listeners = new ListenerSet();
    public final ViewGroup container;

    PopupHost2(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onAttach(ViewAttacher attacher) {
        // Reports for any other attacher are ignored.
        if (this.current == attacher) {
            this.current = null;
            this.notifyListeners(false);
        }
    }

    public final boolean hideCurrent(boolean notify) {
        boolean hidden = false;
        if (this.current != null) {
            ViewAttacher attacher = this.current;
            // current is cleared before detach, so if detach reports back through onAttach, the
            // check there finds no match and listeners are not told twice.
            this.current = null;
            attacher.detach();
            if (notify) {
                this.notifyListeners(false);
            }
            hidden = true;
        }
        return hidden;
    }

    public final void notifyListeners(boolean visible) {
        for (PopupVisibilityListener listener : listeners) {
            listener.onVisibilityChanged(visible);
        }
    }
}
