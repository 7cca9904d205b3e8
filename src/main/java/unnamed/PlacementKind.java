package unnamed;

/**
 * Kind of a placement; SPECIAL placements are the RTB ones, bid on before they load.
 */
public enum PlacementKind {
    ONLINE,
    SDK,
    SPECIAL
}
