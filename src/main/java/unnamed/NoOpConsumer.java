package unnamed;

final class NoOpConsumer implements Receiver
{
    /**
     * A shared single instance that discards every item.
     */
    static final Receiver INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object ignored)
    {
        // No op.
    }
}
