package unnamed;

/**
 * One row of the linear system solved for a layout (see LinearRow).
 */
public interface Row {
    /** The variable to pivot on next, skipping those marked in avoidSet; null when there is none. */
    Variable pickPivot(boolean[] avoidSet);

    void clear();

    void copyFrom(Row row);

    /** The variable that the row defines, or null. */
    Variable getVariable();

    /** Adds the variable with a weight that grows with its type. */
    void addSingle(Variable variable);
}
