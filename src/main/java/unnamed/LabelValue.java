package unnamed;

/**
 * Value object carrying a label.
 */
public class LabelValue extends FeedArticleEvent {

    /**
     * Holds the label text unchanged in the inherited value field.
     */
    public LabelValue(String value) {
        super(value);
    }
}
