/*
 * Empty final marker type; its instances carry no state or behavior.
 */
package unnamed;

final class AccessTag {
    AccessTag() {}
}
