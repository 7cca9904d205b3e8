package unnamed;

/**
 * Told when an ad view has become visible enough to count as an impression.
 */
public abstract class ImpressionListener {
    public abstract void onImpression();
}
