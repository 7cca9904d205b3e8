/*
 * Contract for popup hints. The manager, the event handler and the activity use it to show, hide
 * and query hints.
 */
package unnamed;

import android.app.Activity;

public interface Hint {

    void show(Activity activity);

    void hide();

    void release();

    void destroy();

    void setAutoHide(boolean autoHide);

    HintType getType();

    boolean isShowing();

    boolean isPending();

    boolean isAutoHide();
}
