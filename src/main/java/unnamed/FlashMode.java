/*
 * The three flash settings. FlashController stores their ordinals, so reordering them changes
 * which saved choice is read back.
 */
package unnamed;

public enum FlashMode {
    Off,
    Auto,
    On
}
