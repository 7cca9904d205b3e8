/*
 * Side the popup was placed on; NONE uses no arrow.
 */
package unnamed;

public enum PopupSide {
    NONE,
    ABOVE,
    BELOW
}
