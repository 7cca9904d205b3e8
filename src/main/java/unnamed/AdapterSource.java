/*
 * Interface a SwitchableAdapter queries for its current adapter and change flag.
 */
package unnamed;

public interface AdapterSource {
    StartPageSource getAdapter();

    void setOwner(SwitchableAdapter switchableAdapter);

    boolean hasChanged();

    void reset();
}
