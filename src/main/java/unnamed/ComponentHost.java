package unnamed;

/**
 * Owns components ({@link ComponentBase}); each component is made for its host.
 */
public interface ComponentHost {
}
