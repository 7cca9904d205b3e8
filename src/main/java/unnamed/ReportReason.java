/*
 * Fixed set of reasons a comment can be reported for. Each reason pairs a label string with the
 * order number used in the report tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ReportReason {
    public static final ReportReason OTHER = new ReportReason(R.string.report_reason_other, 0);
    private static final ReportReason REASON_1 = new ReportReason(R.string.report_reason_1, 1);
    private static final ReportReason REASON_2 = new ReportReason(R.string.report_reason_2, 2);
    private static final ReportReason REASON_3 = new ReportReason(R.string.report_reason_3, 3);
    private static final ReportReason REASON_4 = new ReportReason(R.string.report_reason_4, 4);
    private static final ReportReason REASON_5 = new ReportReason(R.string.report_reason_5, 5);

    final int labelRes;
    final int order;

    private ReportReason(int labelRes, int order) {
        this.labelRes = labelRes;
        this.order = order;
    }

    /**
     * Returns a new read-only list on each call, in display order: reasons 1 to 5, then OTHER
     * last, even though OTHER has order 0.
     */
    static List<ReportReason> getAll() {
        List<ReportReason> reasons = new ArrayList<>();

        reasons.add(REASON_1);
        reasons.add(REASON_2);
        reasons.add(REASON_3);
        reasons.add(REASON_4);
        reasons.add(REASON_5);
        reasons.add(OTHER);

        return Collections.unmodifiableList(reasons);
    }

    /**
     * Equality and hashCode use only order, so two reasons with the same order count as one entry
     * in a HashSet.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReportReason that = (ReportReason)o;

        return order == that.order;
    }

    @Override
    public final int hashCode() {
        return order;
    }
}
