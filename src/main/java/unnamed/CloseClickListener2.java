/*
 * Click listener that calls unregisterDimmer on the SharePopup it was built with; it keeps no
 * other state.
 */
package unnamed;

import android.view.View;

import com.opera.android.news.social.widget.SharePopup;

public final class CloseClickListener2 implements View.OnClickListener {

    private final SharePopup popup;

    public CloseClickListener2(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.unregisterDimmer();
    }
}
