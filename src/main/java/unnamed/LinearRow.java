/*
 * Holds one row of a linear system, read as variable = constantValue + the sum of coefficient
 * times variable over variables, or as 0 = ... when variable is null. The create methods fill a
 * fresh row for a single relation. updatePivot re-solves the row for an entering variable. clear,
 * copyFrom and addSingle edit the terms through the VariableMap.
 */
package unnamed;

public class LinearRow implements Row {
    /**
     * The row's subject variable; null means the row reads 0 = constantValue + terms.
     */
    Variable variable = null;
    public float constantValue = 0;
    boolean isSimpleDefinition = false;
    public boolean isUnrestricted = false;
    public final VariableMap variables;

    public LinearRow(Cache cache) {
        this.variables = new VariableMap(this, cache);
    }

    public final LinearRow addSingleError(VariableFactory variableFactory, int i) {
        this.variables.add(variableFactory.create(i), 1.0f);
        this.variables.add(variableFactory.create(i), -1.0f);
        return this;
    }

    /**
     * Builds variable = result + slack + i. A negative i is negated and all signs flip, so the
     * constant stays non-negative: for i = -3 the row is 3 + variable - result - slack. A zero i
     * leaves constantValue untouched.
     */
    public final LinearRow createRowLowerThan(Variable variable, Variable result, Variable slack, int i) {
        boolean inversed = false;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                inversed = true;
            }
            this.constantValue = (float) i;
        }
        if (inversed) {
            this.variables.add(variable, 1.0f);
            this.variables.add(result, -1.0f);
            this.variables.add(slack, -1.0f);
        } else {
            this.variables.add(variable, -1.0f);
            this.variables.add(result, 1.0f);
            this.variables.add(slack, 1.0f);
        }
        return this;
    }

    /**
     * Builds variable = result + value * (left - right). constantValue is not touched.
     */
    public final LinearRow createRowEquals(Variable variable, Variable result, Variable left, Variable right, float value) {
        this.variables.add(variable, -1.0f);
        this.variables.add(result, 1.0f);
        this.variables.add(left, value);
        this.variables.add(right, -value);
        return this;
    }

    @Override
    public final Variable pickPivot(boolean[] avoidSet) {
        return this.variables.pickPivot(avoidSet, null);
    }

    @Override
    public final void clear() {
        this.variables.clear();
        this.variable = null;
        this.constantValue = 0.0f;
    }

    @Override
    public final void copyFrom(Row currentRow) {
        // Only a LinearRow source is copied, term by term; variable becomes null and constantValue
        // keeps this row's value.
        if (currentRow instanceof LinearRow) {
            LinearRow other = (LinearRow) currentRow;
            this.variable = null;
            this.variables.clear();
            for (int i = 0; i < other.variables.size; i++) {
                this.variables.add(other.variables.getVariable(i), other.variables.getValue(i), true);
            }
        }
    }

    /**
     * Solves the row for entering: the old subject moves into the terms with -1, then entering's
     * coefficient a is removed and the constant and every term are divided by -a. For x = 4 + 2y,
     * the terms become {y: 2, x: -1}, a = 2, so y = -2 + 0.5x.
     */
    final void updatePivot(Variable entering) {
        if (this.variable != null) {
            this.variables.add(this.variable, -1.0f);
            this.variable = null;
        }
        float invertedCoefficient = -this.variables.remove(entering, true);
        this.variable = entering;
        // Scale the row so the pivot's coefficient becomes one
        if (invertedCoefficient != 1.0f) {
            this.constantValue /= invertedCoefficient;
            VariableMap variableMap = this.variables;
            int current = variableMap.head;
            int j = 0;
            // Counting j stops the walk along next after size entries.
            while (current != -1 && j < variableMap.size) {
                variableMap.values[current] = variableMap.values[current] / invertedCoefficient;
                current = variableMap.next[current];
                j++;
            }
        }
    }

    /**
     * Builds (p1 + p2) / 2 - (variable + right) / 2 = constant; with constant 4, the midpoint of
     * p1 and p2 sits 4 above the midpoint of variable and right.
     */
    public final LinearRow createRowBounded(Variable variable, Variable right, Variable p1, Variable p2, float constant) {
        this.variables.add(p1, 0.5f);
        this.variables.add(p2, 0.5f);
        this.variables.add(variable, -0.5f);
        this.variables.add(right, -0.5f);
        this.constantValue = -constant;
        return this;
    }

    /**
     * Builds variable = result - slack + offset, flipping signs for a negative offset as in
     * createRowLowerThan, so offset -2 gives 2 + variable - result + slack.
     */
    public final LinearRow createRowGreaterThan(Variable variable, Variable result, Variable slack, int offset) {
        boolean inversed = false;
        if (offset != 0) {
            if (offset < 0) {
                offset *= -1;
                inversed = true;
            }
            this.constantValue = (float) offset;
        }
        if (inversed) {
            this.variables.add(variable, 1.0f);
            this.variables.add(result, -1.0f);
            this.variables.add(slack, 1.0f);
        } else {
            this.variables.add(variable, -1.0f);
            this.variables.add(result, 1.0f);
            this.variables.add(slack, -1.0f);
        }
        return this;
    }

    @Override
    public final Variable getVariable() {
        return this.variable;
    }

    @Override
    public void addSingle(Variable v) {
        // The coefficient grows with the variable's type
        float f = 1.0f;
        // Type 2 weighs 1000, type 3 a million, type 4 1e9 and type 5 1e12; type 1 and any other
        // type keep weight 1.
        if (v.type != 1) {
            if (v.type == 2) {
                f = 1000.0f;
            } else if (v.type == 3) {
                f = 1000000.0f;
            } else if (v.type == 4) {
                f = 1.0E9f;
            } else if (v.type == 5) {
                f = 1.0E12f;
            }
        }
        this.variables.add(v, f);
    }

    /**
     * Subject x, constant 2 and terms {y: -1, z: 3} print as x = 2.0 - y + 3.0 z. Zero terms are
     * skipped, and an empty row ends in 0.0.
     */
    @Override
    public String toString() {
        String retval = "";
        String out = (this.variable == null ? new StringBuilder().append(retval).append("0").toString() : retval + this.variable) + " = ";
        boolean addedFirst = false;
        if (this.constantValue != 0.0f) {
            out = out + this.constantValue;
            addedFirst = true;
        }
        for (int i = 0; i < this.variables.size; i++) {
            Variable variable = this.variables.getVariable(i);
            if (variable != null) {
                float value = this.variables.getValue(i);
                if (value != 0.0f) {
                    String name = variable.toString();
                    if (!addedFirst) {
                        if (value < 0.0f) {
                            out = out + "- ";
                            value *= -1.0f;
                        }
                    } else if (value > 0.0f) {
                        out = out + " + ";
                    } else {
                        out = out + " - ";
                        value *= -1.0f;
                    }
                    if (value == 1.0f) {
                        out = out + name;
                    } else {
                        out = out + value + " " + name;
                    }
                    addedFirst = true;
                }
            }
        }
        return !addedFirst ? out + "0.0" : out;
    }
}
