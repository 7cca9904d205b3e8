package unnamed;

/**
 * The actions offered on an item dragged in the favorites grid: delete it (the trash can) or edit
 * it (the pen). MediaFavoriteType lists which an item offers; MediaActionEvent reports the one used.
 */
public enum MediaActionKind {
    TRASH_CAN,
    PEN
}
