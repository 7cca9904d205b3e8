package unnamed;

/**
 * Marks that an activity has reached the end of its life (destroyed); once set it stays set.
 */
public final class ActivityLifecycleFlag {
    private boolean set;

    public final boolean isSet() {
        return set;
    }

    public final void set() {
        set = true;
    }
}
