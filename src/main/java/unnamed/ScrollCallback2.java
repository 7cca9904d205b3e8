package unnamed;

/**
 * Receives each auto-scroll step as a signed number of pixels.
 */
public interface ScrollCallback2 {
    void scrollBy(int pixels);
}
