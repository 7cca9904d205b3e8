/*
 * Shared stateless consumer that clears the click listener of each ClickListenerBinder it is
 * given, used when a card is unbound.
 */
package unnamed;

final class AdDetachCallback implements Consumer2<ClickListenerBinder> {

    static final Consumer2<ClickListenerBinder> INSTANCE = new AdDetachCallback();

    private AdDetachCallback() {
    }

    @Override
    public final void accept(ClickListenerBinder clickListenerBinder) {
        clickListenerBinder.bindClickListener(null);
    }
}
