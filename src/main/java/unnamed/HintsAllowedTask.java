package unnamed;

import java.util.concurrent.Callable;

/**
 * Decides in the background, at start, whether usage hints may be shown in this run: they are for
 * a user who has just installed the app, so only the first launch allows them.
 */
public final class HintsAllowedTask implements Callable<Boolean> {
    private final boolean firstLaunch;

    public HintsAllowedTask(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    @Override
    public Boolean call() {
        return firstLaunch;
    }
}
