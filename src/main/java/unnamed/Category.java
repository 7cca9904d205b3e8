/*
 * Fourteen shared instances numbered 0 through 13 form a closed set. The private constructor lets
 * only the static block create them, fromInt maps a number back to its instance, and getNumber
 * returns the number. Each number has exactly one instance, so constants and fromInt results can
 * be compared with ==.
 */
package unnamed;

public final class Category implements ProtoEnum {

    /**
     * The constants are declared in text order (0, 1, 10..13, 2..9), but the static block assigns
     * them in numeric order. Adding a value means updating the declarations, the static block and
     * the switch in fromInt together.
     */
    public static final Category CATEGORY_0;
    public static final Category CATEGORY_1;
    public static final Category CATEGORY_10;
    public static final Category CATEGORY_11;
    public static final Category CATEGORY_12;
    public static final Category CATEGORY_13;
    public static final Category CATEGORY_2;
    public static final Category CATEGORY_3;
    public static final Category CATEGORY_4;
    public static final Category CATEGORY_5;
    public static final Category CATEGORY_6;
    public static final Category CATEGORY_7;
    public static final Category CATEGORY_8;
    public static final Category CATEGORY_9;
    /**
     * The wire number of this instance; getNumber returns it unchanged.
     */
    public final int code;

    static {
        CATEGORY_0 = new Category(0);
        CATEGORY_1 = new Category(1);
        CATEGORY_2 = new Category(2);
        CATEGORY_3 = new Category(3);
        CATEGORY_4 = new Category(4);
        CATEGORY_5 = new Category(5);
        CATEGORY_6 = new Category(6);
        CATEGORY_7 = new Category(7);
        CATEGORY_8 = new Category(8);
        CATEGORY_9 = new Category(9);
        CATEGORY_10 = new Category(10);
        CATEGORY_11 = new Category(11);
        CATEGORY_12 = new Category(12);
        CATEGORY_13 = new Category(13);
    }

    private Category(final int i) {
        code = i;
    }

    @Internal
    public static final Category fromInt(final int i) {
        // Each case returns the existing constant, so fromInt(c.getNumber()) gives back the same
        // object. For example, fromInt(12) is CATEGORY_12 itself.
        switch (i) {
        case 0:
            return CATEGORY_0;
        case 1:
            return CATEGORY_1;
        case 2:
            return CATEGORY_2;
        case 3:
            return CATEGORY_3;
        case 4:
            return CATEGORY_4;
        case 5:
            return CATEGORY_5;
        case 6:
            return CATEGORY_6;
        case 7:
            return CATEGORY_7;
        case 8:
            return CATEGORY_8;
        case 9:
            return CATEGORY_9;
        case 10:
            return CATEGORY_10;
        case 11:
            return CATEGORY_11;
        case 12:
            return CATEGORY_12;
        case 13:
            return CATEGORY_13;
        // Numbers below 0 or above 13 throw IllegalArgumentException instead of yielding null.
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
