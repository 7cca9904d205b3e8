package unnamed;

/**
 * Events from the language card item to its owner.
 */
public interface LanguageCardCallback {
    /**
     * Notifies about user choice regarding language card in the feed.
     *
     * @param selectedOption id of card option
     * @param confirmed      user decides to change default language
     */
    void onLanguageChosen(ProtoEnumFour selectedOption, boolean confirmed);

    /**
     * Notifies about visibility change of current card.
     *
     * @param visible true if user can see card on screen at this moment
     */
    void onVisibilityChanged(boolean visible);
}
