/*
 * The event types, each tied to the label sent as event_type and matched by NewsFeedEvent.fromJson
 * when saved events are restored, so changing a label makes fromJson return null for earlier saved
 * events of that type.
 */
package unnamed;

/** Types of {@link NewsFeedEvent}s. */
public enum NewsFeedEventType {
    IMPRESSION("impression"),
    CLICK("click"),
    STAY("stay"),
    FAVORITE("favorite"),
    SHARE("share"),
    CHECK_ORIGIN("check_origin"),
    LIKE("like"),
    DISLIKE("dislike"),
    REFRESH("refresh"),
    LOAD_MORE("load_more"),
    PLAYING_STOP("play"),
    PAUSE("pause"),
    DRAG("drag"),
    FULLSCREEN("full_screen"),
    APP_STAY("app_stay"),
    FEEDBACK_NOT_INTERESTED("not_interested"),
    /**
     * The label "report" is the same string that PostActionEvent uses as an action value for
     * ReportEvent.
     */
    FEEDBACK_INAPPROPRIATE("report"),
    PUBLISHER_IMPRESSION("publisher_impression"),
    PUBLISHER_CLICK("publisher_click"),
    PUBLISHER_FOLLOW("publisher_follow"),
    PUBLISHER_UNFOLLOW("publisher_unfollow"),
    BROWSER_TAP_TO_FULL("browse_full"),
    OMNIBAR_TOGGLE_READER_MODE("reader_mode"),
    ARTICLE_PAGE_SEE_ALL_CLICK("see_all"),
    SOCIAL_CLICKED("social_clicked"),
    POST_ACTION("post_action");

    public final String label;

    NewsFeedEventType(final String label) {
        this.label = label;
    }
}
