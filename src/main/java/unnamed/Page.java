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

    // The same calls under the names that the tab uses.

    /** The page shows in its tab. */
    default void onShown() {
        select();
    }

    default void onHidden() {
        deselect();
    }

    /** Hands a picture of the page to the listener (the pages of one loader are captured in turn). */
    default void captureScreenshot(ResultListener2 listener) {
        load(listener);
    }

    default String getUrl() {
        return getKey();
    }

    /** Whether the tab keeps the page in its saved state. */
    default boolean isPersistable() {
        return true;
    }

    /** Whether the page keeps the user in it (the tab's back goes nowhere else). */
    default boolean isModal() {
        return isBlocked();
    }

    default void cancel() {
        onPause();
    }

    default void reload() {
        onResume();
    }
}
