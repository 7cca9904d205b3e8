/*
 * Supplies the StartPageSource an implementer currently exposes.
 */
package unnamed;

public interface AdapterProvider {
    StartPageSource getAdapter();
}
