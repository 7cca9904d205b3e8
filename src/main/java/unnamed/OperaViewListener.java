package unnamed;

import android.view.View;

/**
 * Told when a fragment's view is created or destroyed.
 */
public interface OperaViewListener {
    void onViewCreated(View view);

    void onViewDestroyed();
}
