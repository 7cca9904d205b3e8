/*
 * A mutable level reported through getSize, starting at -10, the detached value.
 */
package unnamed;

final class LevelHolder implements SizeSource {

    int value = -10;

    @Override
    public int getSize() {
        return value;
    }
}
