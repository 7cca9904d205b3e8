/*
 * Records a tag pair, the span to apply, and the start and end offsets that TaggedTextFormatter
 * sets. Ordering and equality use only the start offset, so spans sort by where their open tag
 * appears.
 */
package unnamed;

public final class TagSpan implements Comparable {

    final String openTag;

    final String closeTag;

    final Object span;

    int start;

    int end;

    public TagSpan(String tag, String closeTag, Object span) {
        openTag = tag;
        this.closeTag = closeTag;
        this.span = span;
    }

    private int compareStart(TagSpan other) {
        return start < other.start ? -1 : start == other.start ? 0 : 1;
    }

    @Override
    public final int compareTo(Object o) {
        return compareStart((TagSpan) o);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TagSpan && compareStart((TagSpan) o) == 0;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
