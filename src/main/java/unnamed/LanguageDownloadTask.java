/*
 * Downloads the chosen language pack and installs it, falling back to English when that fails. run
 * starts the download and posts itself again as a 30-second timeout, so a second run while the
 * download is still pending counts as a timeout. onDownloadComplete is called by the download or
 * by the timeout. It cancels the pending timeout, then either puts the loaded bundle into
 * LocaleManager's shared static state or calls resetToEnglish.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.TimeUnit;

final class LanguageDownloadTask implements Runnable {
    private LocaleMatch pack;
    private FileSaveTask downloadTask;
    private final LanguageResolver prefs;

    LanguageDownloadTask(LanguageResolver prefs) {
        this.prefs = prefs;
    }

    final void onDownloadComplete(File path, String mimeType) {
        UiThreads.cancel(this);
        downloadTask = null;
        // A non-null second argument counts as failure; the timeout passes "Timeout" here.
        if (path != null && path.exists() && mimeType == null) {
            StringBundle strings = LanguageResolver.loadStringBundle(path);
            if (strings != null) {
                LocaleManager.resources = strings;
                LocaleManager.languagePack = pack;
                LocaleManager.setup(false);
                return;
            }
        }
        LocaleManager.resetToEnglish();
    }

    // Starts the download; runs again as the timeout while it is pending.
    @Override
    public final void run() {
        if (downloadTask != null) {
            CrashReporter.report(new ReportException("Localize Download TIMEOUT"));
            downloadTask.cancel();
            onDownloadComplete(null, "Timeout");
            return;
        }

        pack = prefs.findLocale();

        final File destDir = AppContext.getContext().getDir("lang_packs", 0);
        // After an app update, language packs that are no longer listed are deleted.
        if (AppInitializer.getSettingsManager().isAppUpdated()) {
            if (destDir.exists()) {
                final File[] files = destDir.listFiles();
                for (File file : files) {
                    // Only files whose names appear as values in the packs map are kept.
                    if (!prefs.packs.containsValue(file.getName())) {
                        file.delete();
                    }
                }
            }
        }

        File destFile = new File(destDir, pack.name);
        downloadTask = new FileSaveTask(destFile, "https://langpacks.example/res/43.1.2254.139890/" + pack.name, this);
        AppContext.getDownloader().setRequest(downloadTask);

        // 10 s times 3 gives 30000 ms before run fires again as the timeout.
        long delay = TimeUnit.SECONDS.toMillis(10L) * 3L;
        UiThreads.postDelayed(this, delay);
    }
}
