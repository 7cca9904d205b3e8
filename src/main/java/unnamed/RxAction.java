package unnamed;

/**
 * Runs when a stream completes.
 */
public interface RxAction {
    void run() throws Exception;
}
