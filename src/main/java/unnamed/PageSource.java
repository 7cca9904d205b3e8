/*
 * Places a page can be opened from, each carrying a fixed lowercase label, such as "home_feed" for
 * TOP_PAGE.
 */
package unnamed;

public enum PageSource {
    TOP_PAGE("home_feed"),
    CATEGORY_PAGE("channel_feed"),
    RELATED("related"),
    VIDEO_DETAIL_PAGE("video_detail"),
    VIDEO_THEATER_PAGE("video_theater"),
    VIDEO_PUBLISHER_DETAIL_PAGE("publisher_detail"),
    FOLLOWING_VIDEOS_PAGE("subscribed_videos"),
    FOLLOWING_PUBLISHERS_PAGE("following_publishers"),
    PUBLISHERS_BAR("publishers_bar"),
    NATIVE("native"),
    WEB_PAGE("web_page"),
    PUBLISHER_RECOMMENDATION_PAGE("curated_publishers");
    
    /**
     * The label differs from the constant's name; for example, CATEGORY_PAGE maps to
     * "channel_feed".
     */
    public final String label;

    private PageSource(String label) {
        this.label = label;
    }
}
