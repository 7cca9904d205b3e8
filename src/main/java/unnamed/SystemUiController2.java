/*
 * Tracks the player's system UI mode and calls the SystemUiController only when the mode actually
 * changes.
 */
package unnamed;

final class SystemUiController2 {
    final SystemUiController uiHost;
    /**
     * Also written directly by the fragment when switching to immersive mode.
     */
    int uiMode;

    public SystemUiController2(SystemUiController uiHost) {
        this.uiHost = uiHost;
        uiMode = SystemUiState.DEFAULT;
    }

    public final void enterFullscreenMode() {
        if (uiMode != SystemUiState.FULLSCREEN) {
            uiMode = SystemUiState.FULLSCREEN;
            uiHost.applyFlags(1540);
        }

    }

    public final void exitFullscreenMode() {
        if (uiMode != SystemUiState.DEFAULT) {
            uiMode = SystemUiState.DEFAULT;
            uiHost.reset();
        }

    }
}
