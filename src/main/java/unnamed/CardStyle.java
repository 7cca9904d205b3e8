/*
 * Card style with a single checked flag, passed to the feed items a card creates.
 */
package unnamed;

public interface CardStyle {
    boolean isChecked();
}
