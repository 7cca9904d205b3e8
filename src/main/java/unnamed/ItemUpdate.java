/*
 * Event carrying a User2 whose userId and followed state ItemUpdateSubscriber applies to a list.
 */
package unnamed;

public class ItemUpdate {
    public User2 update;
}
