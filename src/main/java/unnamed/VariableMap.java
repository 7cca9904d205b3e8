package unnamed;

import java.util.Arrays;

/**
 * The terms (variable and coefficient) of one LinearRow, kept as a linked list in arrays: head is
 * the first slot, next[slot] the following one (-1 ends the list), values[slot] the coefficient.
 * A term whose coefficient becomes 0 is dropped.
 */
public class VariableMap {
    private static final float EPSILON = 0.001f;

    final LinearRow row;
    final Cache cache;
    public int size = 0;
    public int head = -1;
    public int[] next = new int[8];
    public float[] values = new float[8];
    private Variable[] slots = new Variable[8];

    public VariableMap(LinearRow row, Cache cache) {
        this.row = row;
        this.cache = cache;
        Arrays.fill(next, -1);
    }

    private int find(Variable variable) {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (slots[current] == variable) {
                return current;
            }
            current = next[current];
        }
        return -1;
    }

    private int freeSlot() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        int old = slots.length;
        slots = Arrays.copyOf(slots, old * 2);
        values = Arrays.copyOf(values, old * 2);
        next = Arrays.copyOf(next, old * 2);
        Arrays.fill(next, old, old * 2, -1);
        return old;
    }

    /** Adds value to the variable's coefficient. */
    public final void add(Variable variable, float value) {
        add(variable, value, false);
    }

    /**
     * Adds value to the variable's coefficient; a sum that comes to 0 removes the term. The flag
     * is handed to remove when that happens.
     */
    public final void add(Variable variable, float value, boolean removeFromDefinition) {
        if (variable == null || value == 0.0f) {
            return;
        }
        int slot = find(variable);
        if (slot != -1) {
            float sum = values[slot] + value;
            if (sum > -EPSILON && sum < EPSILON) {
                remove(variable, removeFromDefinition);
            } else {
                values[slot] = sum;
            }
            return;
        }
        slot = freeSlot();
        slots[slot] = variable;
        values[slot] = value;
        // New terms go to the end, so the order of the terms is the order they were added in.
        next[slot] = -1;
        if (head == -1) {
            head = slot;
        } else {
            int last = head;
            while (next[last] != -1) {
                last = next[last];
            }
            next[last] = slot;
        }
        size++;
    }

    /**
     * Removes the variable's term and returns its coefficient (0 when it had none). When the flag
     * is set and the variable defines the row, the row no longer names it.
     */
    public final float remove(Variable variable, boolean removeFromDefinition) {
        int previous = -1;
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (slots[current] == variable) {
                if (previous == -1) {
                    head = next[current];
                } else {
                    next[previous] = next[current];
                }
                float value = values[current];
                slots[current] = null;
                values[current] = 0.0f;
                next[current] = -1;
                size--;
                if (removeFromDefinition && row.variable == variable) {
                    row.variable = null;
                }
                return value;
            }
            previous = current;
            current = next[current];
        }
        return 0.0f;
    }

    public final void clear() {
        Arrays.fill(slots, null);
        Arrays.fill(values, 0.0f);
        Arrays.fill(next, -1);
        head = -1;
        size = 0;
    }

    /** The variable of the index-th term, in list order; null past the end. */
    public final Variable getVariable(int index) {
        int current = head;
        for (int i = 0; current != -1; i++) {
            if (i == index) {
                return slots[current];
            }
            current = next[current];
        }
        return null;
    }

    /** The coefficient of the index-th term, in list order; 0 past the end. */
    public final float getValue(int index) {
        int current = head;
        for (int i = 0; current != -1; i++) {
            if (i == index) {
                return values[current];
            }
            current = next[current];
        }
        return 0.0f;
    }

    /**
     * Picks the variable to pivot on: an unrestricted variable if the row has one, else the
     * restricted variable with the most negative coefficient. Variables marked in avoidSet (by id)
     * and the excluded one are skipped; null when none is left.
     */
    public final Variable pickPivot(boolean[] avoidSet, Variable exclude) {
        Variable unrestricted = null;
        Variable restricted = null;
        float lowest = 0.0f;
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            Variable variable = slots[current];
            float value = values[current];
            boolean avoided = avoidSet != null && variable.id >= 0 && variable.id < avoidSet.length
                    && avoidSet[variable.id];
            if (variable != exclude && !avoided) {
                if (variable.type == Variable.UNRESTRICTED) {
                    if (unrestricted == null) {
                        unrestricted = variable;
                    }
                } else if (value < lowest) {
                    lowest = value;
                    restricted = variable;
                }
            }
            current = next[current];
        }
        return unrestricted != null ? unrestricted : restricted;
    }
}
