package unnamed;

/**
 * Timer tick: copies timer progress into the fragment and onto the view.
 */
final class InstallProgressUpdater implements Runnable {
    private final InstallFragment install;

    InstallProgressUpdater(InstallFragment install) {
        this.install = install;
    }

    @Override
    public void run() {
        install.progress = install.progressTimer.getProgress();
        install.progressView.setProgress(install.progress);
    }
}
