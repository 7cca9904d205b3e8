package unnamed;

/**
 * A variable of the layout's linear system. The type tells its kind and, for error variables,
 * their weight: 1 is the weakest, 5 the strongest (see LinearRow.addSingle); 0 is an
 * unrestricted variable, which may take any sign.
 */
public class Variable {
    public static final int UNRESTRICTED = 0;

    /** The index of the variable in its Cache, or -1 before it is added. */
    public int id = -1;
    public int type;
    public float computedValue;
    private final String name;

    public Variable(int type) {
        this(null, type);
    }

    public Variable(String name, int type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String toString() {
        return name != null ? name : "v" + id;
    }
}
