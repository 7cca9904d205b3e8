package unnamed;

/**
 * Timer tick: copies timer progress into the fragment and onto the view.
 */
final class ProgressUpdater implements Runnable {
    private final InstallFragment install;

    ProgressUpdater(InstallFragment install) {
        this.install = install;
    }

    @Override
    public void run() {
        install.progress = install.progressTimer.getProgress();
        install.progressView.setProgress(install.progress);
    }
}
