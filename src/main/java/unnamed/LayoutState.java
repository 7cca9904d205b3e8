/*
 * Describes one pending change to the list layout: the snapshot it starts from, a start position
 * and row count, and flags that the view and PendingAction use to track its animation. It can also
 * find the section that covers the start position.
 */
package unnamed;

import com.opera.android.history.HistoryAdapterView;
import com.opera.android.history.HistoryAdapterView$HistorySection;

public final class LayoutState
{
    public final LayoutSnapshot layout;
    public final int startPosition;
    public final int count;
    public final boolean isLast;
    /**
     * Smallest first position among attached sections, or Integer.MAX_VALUE when no section is
     * attached.
     */
    public final int minTime;
    /**
     * Largest first position among attached sections, or Integer.MIN_VALUE when no section is
     * attached.
     */
    public final int maxTime;
    public LayoutSnapshot target;
    public boolean pending;
    public boolean animating;
    /** Set once the animation of this layout change has been started. */
    public boolean animationStarted;

    // Returns the first section whose position range contains startPosition.
    public final HistoryAdapterView$HistorySection findSectionAt(LayoutSnapshot layoutsnapshot)
    {
        for (SectionSnapshot sectionsnapshot : layoutsnapshot.sections)
        {
            int j = HistoryAdapterView$HistorySection.getItemCount(sectionsnapshot.section);
            int k = HistoryAdapterView$HistorySection.getFirstPosition(sectionsnapshot.section);
            // The range is half-open: first position 5 with 3 items covers positions 5 to 7.
            if (k <= startPosition && startPosition < j + k)
                return sectionsnapshot.section;
        }
        // Null when no section covers the position.
        return null;
    }

    public LayoutState(LayoutSnapshot layoutsnapshot, int i, int j, boolean flag)
    {
        layout = layoutsnapshot;
        startPosition = i;
        count = j;
        isLast = flag;
        int k = 0x7fffffff;
        int l = 0x80000000;
        for (SectionSnapshot sectionsnapshot : layoutsnapshot.sections)
        {
            HistoryAdapterView$HistorySection historysection = sectionsnapshot.section;
            if (!historysection.isDetached())
            {
                k = Math.min(HistoryAdapterView$HistorySection.getFirstPosition(historysection), k);
                l = Math.max(HistoryAdapterView$HistorySection.getFirstPosition(historysection), l);
            }
        }
        minTime = k;
        maxTime = l;
    }
}
