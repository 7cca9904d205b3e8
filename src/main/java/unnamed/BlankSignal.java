package unnamed;

/**
 * A signal without data.
 */
public class BlankSignal {}
