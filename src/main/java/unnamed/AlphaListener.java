package unnamed;

/** Told each time a dimmer's darkness (alpha, 0 to 255) changes. */
public interface AlphaListener {
    void onAlphaChanged(int alpha);
}
