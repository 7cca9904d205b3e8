package unnamed;

import android.view.View;

/**
 * Error button: exits the process after a decompress failure, otherwise hides the error and
 * retries.
 */
final class InstallRetryClickListener implements View.OnClickListener {
    private final InstallFragment install;

    InstallRetryClickListener(InstallFragment install) {
        this.install = install;
    }

    @Override
    public void onClick(View v) {
        // Matches the exit label chosen in startInstall.
        if (install.decompressFailed) {
            System.exit(0);
        } else {
            install.progressView.hideViews(() -> {
                install.retryInstall();
            });
        }
    }
}
