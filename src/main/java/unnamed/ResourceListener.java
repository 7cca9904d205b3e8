package unnamed;

/**
 * Applies the settings that a web view page follows (JavaScript, location, user agent, pop-ups) to
 * the page when one of them changes.
 */
final class ResourceListener {
    final WebPage page;

    ResourceListener(WebPage page) {
        this.page = page;
    }

    @Subscribe
    public final void onSettingChanged(SettingChangedEvent event) {
        String key = event.key;
        if ("javascript".equals(key) || "geolocation".equals(key) || "user_agent".equals(key)) {
            page.applyWebSettings();
        } else if ("block_popups".equals(key)) {
            page.setUiListener(page.webUiListener);
        }
    }
}
