/*
 * Runnable that, when run, posts an ActivityNotifier for the same fragment through UiThreads after
 * a further 1000 ms.
 */
package unnamed;

final class DelayedRetryRunnable implements Runnable {
    private final InstallFragment install;

    DelayedRetryRunnable(InstallFragment install) {
        this.install = install;
    }

    @Override
    public void run() {
        UiThreads.postDelayed(new ActivityNotifier(install), 1000L);
    }
}
