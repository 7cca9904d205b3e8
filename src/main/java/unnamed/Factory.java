package unnamed;

/**
 * Makes the one instance of a {@link CachedInfo} the first time it is asked for.
 */
public interface Factory {
    CachedInfo<?> create();
}
