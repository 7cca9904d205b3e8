package unnamed;

/** Builds the start page card that a card item's synced data describes; null for none. */
public interface CardBuilder {
    Card createCard(CardItem data);
}
