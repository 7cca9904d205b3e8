package unnamed;

import android.support.v4.app.Fragment;

/**
 * A fragment shown over the browser, which counts as the top of the back stack while shown.
 */
public abstract class OverlayFragment extends Fragment {
}
