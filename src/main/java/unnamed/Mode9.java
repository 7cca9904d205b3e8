package unnamed;

public final class Mode9 {
    public static final int first;
    public static final int second;
    private static final int[] allValues;

    protected Mode9() {}

    static {
        first = 1;
        second = 2;
        allValues = new int[] {first, second};

    }
}
