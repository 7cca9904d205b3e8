package unnamed;

/**
 * Makes the ad slot holders of the config's slots: each slot gets the ad unit that fills it.
 */
public interface AdSlotSource {
    AdSlotHolder createSlot(AdSlot2 slot);

    /** The first slot of the article-related ads, or null when the config has none. */
    AdSlotHolder getFirstSlot();
}
