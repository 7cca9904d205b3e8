/*
 * Listener that StartPagePresenter.loadContent notifies when a load starts (onAttach) and again
 * when it ends, with the load's Boolean result (onAttachChanged).
 */
package unnamed;

public interface StartPageListener {
    void onAttach(StartPageView startPageView);
    void onAttachChanged(StartPageView startPageView, boolean changed);
}
