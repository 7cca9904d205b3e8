/*
 * Declares an empty package-private final class with no members.
 */
package unnamed;

final class AdFormatMapping {
}
