/*
 * Single shared Parsable marker; the private constructor keeps it the only instance.
 */
package unnamed;

final class ParsableSingleton implements Parsable {
    static final Parsable INSTANCE = new ParsableSingleton();

    private ParsableSingleton() {
    }
}
