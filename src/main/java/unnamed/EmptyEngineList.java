package unnamed;

/**
 * The engine list before any is loaded: it has no engines.
 */
final class EmptyEngineList implements EngineList {
    @Override
    public EngineInfo getEngine(int position) {
        throw new IndexOutOfBoundsException("No engines: " + position);
    }

    @Override
    public void clear() {
    }

    @Override
    public int size() {
        return 0;
    }
}
