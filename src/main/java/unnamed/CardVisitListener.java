/*
 * Watches how much of the suggestion card is visible and marks it shown, once, when the value is
 * exactly 100.
 */
package unnamed;

final class CardVisitListener implements PercentListener {
    final SuggestionCardController owner;

    CardVisitListener(SuggestionCardController owner) {
        this.owner = owner;
    }

    @Override
    public final void onPercentChanged(AdapterItem item, int percent) {
        if (percent == 100 && ! owner.cardShown) {
            owner.setCardShown(true);
        }
    }
}
