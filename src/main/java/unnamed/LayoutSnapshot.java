package unnamed;

import java.util.List;

/**
 * The positions of all history sections at one moment, compared before and after a relayout.
 */
public final class LayoutSnapshot {
    public final List<SectionSnapshot> sections;

    public LayoutSnapshot(List<SectionSnapshot> sections) {
        this.sections = sections;
    }
}
