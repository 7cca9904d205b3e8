package unnamed;

/**
 * Posted on the event bus once, after the splash view has drawn for the first time.
 */
public class SplashHolder {
}
