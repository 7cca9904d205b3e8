package unnamed;

/**
 * Marker interface that adds no members.
 */
public interface HeaderItem extends ListItem2 {
}
