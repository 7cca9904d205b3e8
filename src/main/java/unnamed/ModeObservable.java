/*
 * A mode that can be active, with registrable listeners for changes.
 */
package unnamed;

public interface ModeObservable
{
    void addCallback(ModeListener modelistener);

    boolean isActive();

    void removeCallback(ModeListener modelistener);
}
