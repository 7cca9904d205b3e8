package unnamed;

/**
 * Told when a watched on/off value changes.
 */
public interface BooleanObserver {
    void onChanged(boolean value);
}
