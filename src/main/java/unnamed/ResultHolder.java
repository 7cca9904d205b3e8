package unnamed;

/**
 * Holds one result: posted on the bus as an event that carries it, or handed to code that sets it
 * when it is ready.
 */
public class ResultHolder<T> {
    public T result;

    public ResultHolder() {
    }

    public ResultHolder(T result) {
        this.result = result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
