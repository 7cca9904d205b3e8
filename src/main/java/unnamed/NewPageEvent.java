/*
 * Event with no data, posted by PlusButtonItem.postVisibility.
 */
package unnamed;

public class NewPageEvent {
}
