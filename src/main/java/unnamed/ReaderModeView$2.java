/*
 * Lets the comments section load only when there is a current tab that is either in reader mode or
 * has article text for the shown URL.
 */
package unnamed;

final class ReaderModeView$2 implements CanLoadChecker {
    final ReaderModeView owner;

    ReaderModeView$2(ReaderModeView readerModeView) {
        owner = readerModeView;
    }

    @Override
    public final boolean canLoad() {
        Tab currentTab;
        if (owner.webUiListener != null) {
            currentTab = owner.webUiListener.getTab();
        } else {
            currentTab = null;
        }
        return currentTab != null && (currentTab.isReaderMode() || owner.injectTurboScript());
    }
}
