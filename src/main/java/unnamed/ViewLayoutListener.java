package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A global layout listener that keeps a reference to a view.
 */
public abstract class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set by whoever registers the listener; no value here.
     */
    public View view;

    protected ViewLayoutListener() {
    }

}
