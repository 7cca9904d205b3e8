package unnamed;

/**
 * Turns an int (a size in dp, say) into a double.
 */
interface ValueFunction {
    double apply(int value);
}
