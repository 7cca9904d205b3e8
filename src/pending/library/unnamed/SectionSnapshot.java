package unnamed;

import com.opera.android.history.HistoryAdapterView$HistorySection;

/**
 * Where one history section stood when a layout snapshot was taken.
 */
public final class SectionSnapshot {
    public final HistoryAdapterView$HistorySection section;
    public final int left;
    public final int top;

    public SectionSnapshot(HistoryAdapterView$HistorySection section) {
        this.section = section;
        this.left = section.getLeft();
        this.top = section.getTop();
    }
}
