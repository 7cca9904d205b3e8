package unnamed;

/**
 * A mutable level. It starts at -10, the same value onDetached sets.
 */
final class LevelHolder implements ImportantBitmapCallback {

    int value = -10;

    @Override
    public int getLevel() {
        return value;
    }
}
