package unnamed;

/**
 * Marker interface that adds no members.
 */
public interface ItemBase extends ListItem2 {
}
