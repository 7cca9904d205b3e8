/*
 * Base of the news feed event classes: it holds the type and creation time, writes them as
 * "event_type" and "ts", and fromJson turns a saved JSON object back into the matching subclass.
 * The label of NewsFeedEventType links both directions, because toJson writes it and fromJson
 * looks it up to pick a constructor, which then reads that subclass's keys.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Representation of a news feed event to be reported to the server. */
public class NewsFeedEvent {

    /** The event type. */
    public final NewsFeedEventType type;

    /** The timestamp of the event, in Unix epoch milliseconds. */
    public final long timestamp;

    /** Generate a new event. */
    NewsFeedEvent(final NewsFeedEventType type) {
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    protected NewsFeedEvent(final NewsFeedEventType type, final JSONObject data) throws JSONException {
        this.type = type;
        // Saved timestamps are whole seconds, so restoring multiplies by 1000; a time of 1500123
        // ms is written as 1500 and restored as 1500000, dropping the sub-second part.
        this.timestamp = data.getLong("ts") * 1000L;
    }

    /**
     * Returns null, without throwing, when the label matches no type or matches a type with no
     * case here, such as FAVORITE or CHECK_ORIGIN; a missing event_type, or a missing required
     * field in the chosen constructor, throws JSONException.
     */
    public static NewsFeedEvent fromJson(final JSONObject data) throws JSONException {
        NewsFeedEvent event = null;
        final String eventType = data.getString("event_type");
        NewsFeedEventType type = null;
        // Linear search over the enum by label; the first match wins, so labels must stay
        // distinct.
        for (final NewsFeedEventType eventType2 : NewsFeedEventType.values()) {
            if (eventType2.label.equals(eventType)) {
                type = eventType2;
                break;
            }
        }
        if (type != null) {
            switch (type) {
                case IMPRESSION:
                    event = new ImpressionEvent(data);
                    break;
                case CLICK:
                    event = new ClickEvent(data);
                    break;
                case REFRESH:
                    event = new RefreshEvent(data);
                    break;
                case LOAD_MORE:
                    event = new LoadMoreEvent(data);
                    break;
                case STAY:
                    event = new StayEvent(data);
                    break;
                case SHARE:
                    event = new ArticleShareEvent(data);
                    break;
                case PLAYING_STOP:
                    event = new VideoPlayEvent(data);
                    break;
                case PAUSE:
                    event = new PauseEvent(data);
                    break;
                case DRAG:
                    event = new DragEvent2(data);
                    break;
                case FULLSCREEN:
                    event = new FullscreenEvent(data);
                    break;
                case APP_STAY:
                    event = new AppStayEvent(data);
                    break;
                case LIKE:
                    event = new LikeEvent(data);
                    break;
                case DISLIKE:
                    event = new DislikeEvent(data);
                    break;
                case FEEDBACK_NOT_INTERESTED:
                    event = new FeedbackNotInterestedEvent(data);
                    break;
                case FEEDBACK_INAPPROPRIATE:
                    event = new FeedbackInappropriateEvent(data);
                    break;
                case PUBLISHER_IMPRESSION:
                    event = new PublisherImpressionEvent(data);
                    break;
                case PUBLISHER_CLICK:
                    event = new PublisherClickEvent(data);
                    break;
                case PUBLISHER_FOLLOW:
                    event = new PublisherFollowEvent(data);
                    break;
                case PUBLISHER_UNFOLLOW:
                    event = new PublisherUnfollowEvent(data);
                    break;
                case BROWSER_TAP_TO_FULL:
                    event = new BrowserTapToFullEvent(data);
                    break;
                case OMNIBAR_TOGGLE_READER_MODE:
                    event = new ReaderModeEvent(data);
                    break;
                case ARTICLE_PAGE_SEE_ALL_CLICK:
                    event = new SeeAllClickEvent(data);
                    break;
                case SOCIAL_CLICKED:
                    event = new SocialClickedEvent(data);
                    break;
                // Post actions share one type and are split by the "action" field: the three share
                // actions give PostShareEvent, "report" gives ReportEvent, and any other or
                // missing action a plain PostActionEvent. This "report" is an action value,
                // separate from the "report" event_type of FEEDBACK_INAPPROPRIATE.
                case POST_ACTION:
                    final String action = data.optString("action");
                    if ("share".equals(action) || "share_failed".equals(action) || "share_success"
                            .equals(action)) {
                        event = new PostShareEvent(data);
                    } else if ("report".equals(action)) {
                        event = new ReportEvent(data);
                    } else {
                        event = new PostActionEvent(data);
                    }
                    break;
            }
        }
        return event;
    }

    /**
     * Adds this event into to data in a format that can be sent to the server.
     *
     * @param data the JSONObject this event should modify.
     */
    public void toJson(final JSONObject data) throws JSONException {
        data.put("event_type", type.label);
        // Integer division truncates to whole seconds.
        data.put("ts", timestamp / 1000L);
    }

    @Override
    public String toString() {
        // Prints the label and the raw millisecond timestamp; subclasses append their own fields
        // to this string.
        return type.label + ": ts=" + timestamp;
    }
}
