/*
 * Accepts an integer progress value and can be reset.
 */
package unnamed;

public interface ViewPresenter {
    void setProgress(int progress);

    void reset();
}
