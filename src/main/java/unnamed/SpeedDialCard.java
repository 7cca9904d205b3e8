package unnamed;

/**
 * The speed dial card: it carries no data of its own, the start page shows the speed dial where
 * it stands.
 */
public final class SpeedDialCard extends Card {
}
