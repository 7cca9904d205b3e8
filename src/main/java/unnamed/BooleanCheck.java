package unnamed;

/**
 * An interface for implementing boolean checks
 * */
public interface BooleanCheck {

    /**
     * Returns the result of the check.
     */
    boolean check();
}
