/*
 * Pairs an ad slot with its string payload in two fields that cannot be reassigned.
 */
package unnamed;

final class AdResponseHolder {
    public final AdSlot slot;
    public final String payload;

    AdResponseHolder(AdSlot slot, String payload) {
        this.slot = slot;
        this.payload = payload;
    }
}
