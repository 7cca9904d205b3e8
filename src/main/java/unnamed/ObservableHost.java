package unnamed;

/**
 * An on/off value that observers can watch.
 */
public interface ObservableHost {
    void addObserver(BooleanObserver observer);

    /** The current value. */
    boolean isObserved();

    void removeObserver(BooleanObserver observer);
}
