/*
 * Row callbacks the topic picker sheet broadcasts to every registered row: disable input, or show
 * the expanded or collapsed state.
 */
package unnamed;

interface TopicItemCallback {
    void onReset();
    void setExpanded(boolean expanded);
}
