package unnamed;

/**
 * Told by {@link CountryManager} when the user's home country changed.
 */
public interface CountryListener {
    void onCountryChanged(boolean changed);
}
