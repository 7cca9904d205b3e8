package unnamed;

/**
 * Says whether an item passes: which drags a drop target listens to, which loaded ads are idle.
 */
public interface ItemFilter<T> {
    boolean matches(T item);
}
