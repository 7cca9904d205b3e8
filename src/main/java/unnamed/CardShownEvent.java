package unnamed;

/** Posted when a card is shown on the start page. */
public final class CardShownEvent {
    public final Card card;

    public CardShownEvent(Card card) {
        this.card = card;
    }

    public enum Card { LANGUAGE_CARD, SOCIAL_NETWORK_CARD }
}
