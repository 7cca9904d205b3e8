/*
 * Shows the current news language on the holder's three name views, marking at most one as
 * selected by comparing the suggestions' language with the card's language pairs.
 */
package unnamed;

final class SettingsLanguageObserver implements ValueObserver {
    final LanguageOptionsHolder holder;

    SettingsLanguageObserver(LanguageOptionsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onValueChanged(Object obj) {
        Suggestions suggestions = (Suggestions) obj;
        // A null value clears all three selections.
        Language pair = suggestions != null ? suggestions.language : null;
        holder.englishItem.setSelected(pair != null && pair.equals(NewsLanguageCard.PAIR_IN_EN));
        holder.tamilItem.setSelected(pair != null && pair.equals(NewsLanguageCard.PAIR_IN_TA));
        holder.hindiItem.setSelected(pair != null && pair.equals(NewsLanguageCard.PAIR_IN_HI));
    }

    @Override
    public final void onReset() {
        // On reset the observer registers itself with the language manager again.
        AppContext.getLanguageManager().register(this);
    }
}
