/*
 * Notified by a chain item manager whenever its active items change.
 */
package unnamed;

public interface ActiveItemsListener
{
    void onChanged();
}
