// Stand-in for the myTarget ad SDK's request config of one ad (the SDK is not served by any registry): the slot, the
// format and, for a bid, the bid's id.
package com.my.target;

public final class AdConfig {
    private final int slotId;
    private final String format;
    private String bidId;

    public AdConfig(int slotId, String format) {
        this.slotId = slotId;
        this.format = format;
    }

    public int getSlotId() {
        return slotId;
    }

    public String getFormat() {
        return format;
    }

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }
}
