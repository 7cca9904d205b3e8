package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The variables of one linear system, by id; a Cache is also a VariableFactory for its rows.
 */
public class Cache implements VariableFactory {
    private final List<Variable> variables = new ArrayList<>();

    /** Gives the variable the next id and keeps it. */
    public final Variable add(Variable variable) {
        variable.id = variables.size();
        variables.add(variable);
        return variable;
    }

    @Override
    public final Variable create(int type) {
        return add(new Variable(type));
    }

    public final Variable get(int id) {
        return variables.get(id);
    }

    public final int size() {
        return variables.size();
    }
}
