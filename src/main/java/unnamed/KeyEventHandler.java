package unnamed;

import android.view.KeyEvent;

public interface KeyEventHandler {
    /** Handles a key event. */
    boolean handleKeyEvent(KeyEvent event);
}
