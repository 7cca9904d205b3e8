/*
 * Contract for objects that accept a click listener to attach.
 */
package unnamed;

import android.view.View;

public interface ClickListenerBinder {
    void bindClickListener(View.OnClickListener listener);
}
