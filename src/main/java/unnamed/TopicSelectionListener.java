/*
 * Receives the Language picked in the topic picker sheet.
 */
package unnamed;

public interface TopicSelectionListener {
    void onSelected(Language topicEntry);
}
