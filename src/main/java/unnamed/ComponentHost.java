package unnamed;

/**
 * Owns components ({@link ComponentBase}); each component keeps the host it was made for.
 */
public interface ComponentHost {
}
