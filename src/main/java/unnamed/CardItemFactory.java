package unnamed;

public final class CardItemFactory extends CardPresenterBase
{
    /**
     * Creates a presenter for a given card item.
     *
     * @param card The card item which needs to be presented
     */
    @Override
    public final StartPageSource createPresenter(ContentSource card, ProviderFactory nothing, CardHolder holder, int offset)
    {
        // Valid only after canHandle accepted the card. Any other ContentSource throws
        // ClassCastException.
        SportsCardSource cardItem4 = (SportsCardSource) card;
        SportKey sportKey = new SportKey(cardItem4.source, cardItem4.cardId);
        // The tab key comes from the provider factory by index, not from cardId.
        String newsSingle = nothing.sportKey(cardItem4.index);
        return createAdapterPresenter(nothing,
                AppContext.getFeatureFlags().getOrCreateTab(newsSingle, sportKey), offset);
    }

    @Override
    public final boolean canHandle(ContentSource card)
    {
        return card instanceof SportsCardSource;
    }
}
