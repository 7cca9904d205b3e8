/*
 * Result of scanning page states: whether anything was inserted or removed; isChanged is true if
 * either is.
 */
package unnamed;

final class ChangeSummary {
    public boolean inserted;
    public boolean removed;

    private ChangeSummary() {}

    ChangeSummary(byte ignored) { this();
        
        }

    public final boolean isChanged() { return inserted || removed;
        
        }
}
