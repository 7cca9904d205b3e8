/*
 * Base for applying full-screen system UI flags to the package-visible window field; subclasses
 * supply the flags and how to set and clear them. applyFlags skips the call when the decor view
 * already shows exactly those flags. reset clears only when a flag is set, and every method does
 * nothing while window is null.
 */
package unnamed;

import android.view.Window;

public abstract class SystemUiController {
    Window window;

    protected abstract void setFlags(Window window, int flags);

    protected abstract void clearFlags(Window window);

    protected abstract int getSystemUiFlags();

    public final void refresh() {
        this.applyFlags(this.getSystemUiFlags());
    }

    public final void applyFlags(int flags) {
        if (this.window != null && this.window.getDecorView().getSystemUiVisibility() != flags) {
            this.setFlags(this.window, flags);
        }

    }

    public final void reset() {
        if (this.window != null && this.hasFlags()) {
            this.clearFlags(this.window);
        }

    }

    public final boolean hasFlags() {
        return this.window != null && this.window.getDecorView().getSystemUiVisibility() != 0;
    }
}
