/*
 * Shared consumer that ignores every value; the private constructor leaves INSTANCE as the only
 * one.
 */
package unnamed;

final class NoOpConsumer implements RxConsumer
{
    static final RxConsumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object ignored)
    {
        // No op.
    }
}
