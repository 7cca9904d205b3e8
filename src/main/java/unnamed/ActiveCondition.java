package unnamed;

/**
 * Tells a feed host whether its start page is the active one.
 */
public interface ActiveCondition {
    boolean isActive();
}
