package unnamed;

/**
 * An ad slot of the config together with the ad unit that fills it.
 */
public final class AdSlotHolder {
    public final AdUnit unit;
    public final AdSlot2 slot;

    public AdSlotHolder(AdUnit unit, AdSlot2 slot) {
        this.unit = unit;
        this.slot = slot;
    }
}
