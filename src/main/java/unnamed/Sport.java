/*
 * The two sports a SportKey can name.
 */
package unnamed;

public enum Sport {
    CRICKET, FOOTBALL
}
