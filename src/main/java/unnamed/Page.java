package unnamed;

import android.view.View;

/**
 * A page shown in a tab; pages from one loader are captured one at a time.
 */
public interface Page {
    View getView();

    String getKey();

    String getTitle();

    void setListener(LabelListener listener);

    void load(ResultListener2 resultListener2);

    void select();

    void deselect();

    boolean isReady();

    void onResume();

    void onPause();

    boolean isBlocked();
}
