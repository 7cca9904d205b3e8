package unnamed;

/**
 * Show and click counts of one ad delivery; its string form is the stored line: id, shown count
 * and click count separated by tabs.
 */
final class GbStat {
    final String deliveryId;
    int shownCount;
    int clickCount;

    GbStat(String deliveryId) {
        this(deliveryId, 0, 0);
    }

    GbStat(String deliveryId, int shownCount, int clickCount) {
        this.deliveryId = deliveryId;
        this.shownCount = shownCount;
        this.clickCount = clickCount;
    }

    @Override
    public String toString() {
        return deliveryId + "\t" + shownCount + "\t" + clickCount;
    }
}
