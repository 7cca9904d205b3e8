/*
 * Bus event carrying the text of a topic tapped in the picker.
 */
package unnamed;

public class TopicFollowEvent {
    public final String topic;

    TopicFollowEvent(String topic) {
        this.topic = topic;
    }
}
