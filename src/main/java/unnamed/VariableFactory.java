package unnamed;

/**
 * Makes a new variable of the given type for a row, registered in the system's Cache.
 */
public interface VariableFactory {
    Variable create(int type);
}
