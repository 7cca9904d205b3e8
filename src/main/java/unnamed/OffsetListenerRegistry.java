/*
 * Registration point for OffsetListener instances.
 */
package unnamed;

public interface OffsetListenerRegistry {
    public void addOffsetListener(OffsetListener offsetListener);
}
