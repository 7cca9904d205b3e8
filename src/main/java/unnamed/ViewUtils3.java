package unnamed;

/**
 * View helpers: walking view trees, ids, sizes, drawables.
 */
public final class ViewUtils3 {
}
