/*
 * Event that reports one statistic's new value together with the value it replaced.
 */
package unnamed;

class StatChangedEvent {
    public final StatType statType;
    public final int value;
    public final int previousValue;

    StatChangedEvent(StatType statType, int value, int previousValue) {
        this.statType = statType;
        this.value = value;
        this.previousValue = previousValue;
    }
}
