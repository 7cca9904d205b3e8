package unnamed;

import com.opera.android.history.HistoryAdapterView$HistorySection;

/**
 * Where one history section stood when a layout snapshot was taken.
 */
public final class SectionSnapshot {
    public final HistoryAdapterView$HistorySection section;
    public final int left;
    public final int top;
    /** The pixels of the section's expanding rows still hidden when the snapshot was taken. */
    public final int expandRemaining;

    public SectionSnapshot(HistoryAdapterView$HistorySection section) {
        this.section = section;
        this.left = section.getLeft();
        this.top = section.getTop();
        this.expandRemaining = section.getExpandRemaining();
    }
}
