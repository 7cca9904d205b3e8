package unnamed;

/**
 * Provides source of event handler based on ad space
 */

public interface AdSourceProvider {
    AdEventHandler getSourceForSpace(AdSpace space);
}
