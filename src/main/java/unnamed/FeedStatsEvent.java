package unnamed;

/**
 * One feed statistics step: which part of the feed it is about (the header, a list item's field,
 * or an item group), whether the list item was expanded, and what happened (shown, clicked, a
 * value, dismissed). Only VALUE steps carry a value.
 */
public final class FeedStatsEvent {
    public enum Section {
        HEADER, LIST_ITEM, ITEM_GROUP
    }

    public enum Field {
        SOURCE, CATEGORY, AUTHOR, TITLE, EXCERPT
    }

    public enum Action {
        IMPRESSION, CLICK, VALUE, DISMISS
    }

    public final Section section;
    public final boolean expanded;
    public final Field field;
    public final Action action;
    public final long value;

    public FeedStatsEvent(Section section, boolean expanded, Field field, Action action, long value) {
        this.section = section;
        this.expanded = expanded;
        this.field = field;
        this.action = action;
        this.value = value;
    }
}
