package unnamed;

import java.net.URL;

final class FacebookUploadNavigator implements Runnable {
    final FileUploadHook outer;
    final Tab tab;
    final URL url;

    FacebookUploadNavigator(FileUploadHook outer, Tab tab, URL url) {
        this.outer = outer;
        this.tab = tab;
        this.url = url;
    }

    @Override
    public final void run() {
        AppInitializer.getSettingsManager().setCompressionMode(CompressionMode2.OBML);
        // Port, path and query are all dropped.
        tab.load(this.url.getProtocol() + "://" + this.url.getHost(), null, OpenSource.UiLink);
    }
}
