package unnamed;

/**
 * A card of the start page as the card server describes it: speed dial, RSS, sports or news.
 */
public abstract class Card {
}
