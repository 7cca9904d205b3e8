/*
 * Asks whether an item can be dismissed right now.
 */
package unnamed;

public interface Dismissable2
{
    boolean canDismiss();
}
