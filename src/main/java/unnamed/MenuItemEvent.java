package unnamed;

/**
 * Posted when an item of the main menu is chosen: the item's id and where the choice was made
 * (the menu itself, or a secondary place such as a long press).
 */
public class MenuItemEvent {
    public final int id;
    public final RequestOrigin origin;

    public MenuItemEvent(int id, RequestOrigin origin) {
        this.id = id;
        this.origin = origin;
    }
}
