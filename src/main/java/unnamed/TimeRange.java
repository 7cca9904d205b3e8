package unnamed;

/**
 *
 * Interface for timed entity
 *
 */
public interface TimeRange {
    /**
     * Time units are defined by implementors.
     */
    long getStartTime();
    long getEndTime();
}
