package unnamed;

/**
 * The component factory of the browser's main activity: each builder is a new, empty stats record.
 */
public final class MiniComponentFactory extends ComponentFactory {
    @Override
    public final RecordMessage2 getBuilder() {
        return new RecordBuilder();
    }
}
