/*
 * Ad event that carries a Scale, an AdSpace and a score next to the request ids and timestamp.
 */
package unnamed;

public class AdEventWithScore extends EventPacket {

    public final Scale stats;
    public final AdSpace format;
    public final double score;

    public AdEventWithScore(Scale stats, PlacementConfig request,
                            long timestamp, AdSpace format, double score) {
        super(request, timestamp);
        this.stats = stats;
        this.format = format;
        this.score = score;
    }
}
