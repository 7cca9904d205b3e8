package unnamed;

/**
 * Holds one ad's integer id, which is fixed at construction.
 */
public class AdIdentifier {
    public final int id;

    AdIdentifier(int adId) {
        this.id = adId;
    }
}
