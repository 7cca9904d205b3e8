package unnamed;

/**
 * Starts an activity for a result from whatever host the subclass holds (an activity, a fragment
 * or a result host).
 */
abstract class Starter {
    public abstract void start();
}
