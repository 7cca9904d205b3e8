/*
 * The states an ad item moves through, from New to Replaced.
 */
package unnamed;

public enum AdItemState {
    New,
    Visible,
    VisibleAndReplaceable,
    Replaced;
}
