/*
 * Settings object passed to every TimedAdLoader; it declares no members.
 */
package unnamed;

public final class PreloadSettings {
}
