package unnamed;

/**
 * Asks the browser to hand a value to a handler on the main thread (the event bus delivers it
 * there).
 */
public class HandlerRequest<T> {
    public final Consumer2<T> target;
    public final T argument;

    public HandlerRequest(Consumer2<T> target, T argument) {
        this.target = target;
        this.argument = argument;
    }
}
