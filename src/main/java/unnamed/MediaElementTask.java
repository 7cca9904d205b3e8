/*
 * Runs on the UI thread for a media element reported by page script. When the page's turbo mode is
 * on, it queues the element's first source as a pending item of the page.
 */
package unnamed;

final class MediaElementTask implements Runnable {
    private final MediaJsBridge bridge;
    private final String[] sources;
    private final String mediaType;
    private final String title;

    MediaElementTask(MediaJsBridge bridge, String[] sources, String type, String title) {
        this.bridge = bridge;
        this.sources = sources;
        this.mediaType = type;
        this.title = title;
    }

    @Override
    public final void run() {
        MediaJsBridge bridge = this.bridge;
        String[] sources = this.sources;
        String mediaType = this.mediaType;
        String title = this.title;

        WebPage host = bridge.owner.host;

    	String source = sources[0];
    	// Type codes: 2 for video, 1 for audio, 0 for any other string.
    	int type = 0;

        switch (mediaType) {
            case "video":
                type = 2;
                break;

            case "audio":
                type = 1;
                break;
        }

        if (host.isTurboEnabled()) {
        	// Only http URLs that do not already match a pending item are added, so duplicates are
        	// skipped.
        	if (UrlUtils.isHttpUrl(source)
                    && !CollectionUtils.anyMatch(host.pendingItems, item -> WebPage.matchesItemUrl(source, item))) {
                	host.pendingItems.add(new PendingItem(source, "", type, title));
                	// The request event is posted only when the list goes from empty to one item.
                	if (host.pendingItems.size() == 1) {
                    		EventBus.post(new DefaultResourceRequest(host.getUiListener().getTab()));
                	}
            	}
        }
    }
}
