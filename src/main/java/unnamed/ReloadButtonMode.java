package unnamed;

/**
 * What the reload button of the omnibar does when pressed: go forward, reload the page, or stop
 * its loading.
 */
final class ReloadButtonMode {
    static final int FORWARD = 0;
    static final int RELOAD = 1;
    static final int STOP = 2;

    private ReloadButtonMode() {
    }
}
