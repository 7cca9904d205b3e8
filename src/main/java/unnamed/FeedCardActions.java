/*
 * Contract for a feed card: show a promo, or dismiss it.
 */
package unnamed;

public interface FeedCardActions {
    void showPromo();

    void dismiss();
}
