/*
 * Declares a final RoundedCardView subclass that adds no members.
 */
package unnamed;

public final class ActionBarFragment extends RoundedCardView {
}
