/*
 * Calls onRetry on the install fragment's activity, skipping it when the fragment has no activity;
 * the activity must implement RetryListener or the cast fails.
 */
package unnamed;

final class ActivityNotifier implements Runnable {
    private final InstallFragment install;

    ActivityNotifier(InstallFragment install) {
        this.install = install;
    }

    @Override
    public void run() {
        android.support.v4.app.FragmentActivity activity = install.getActivity();
        if (activity != null) {
            ((RetryListener) activity).onRetry();
        }
    }
}
