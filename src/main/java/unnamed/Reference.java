/*
 * Int-coded kind with eleven fixed instances for codes 0 to 10. The constructor is private, so
 * these are the only instances, and fromInt returns the shared constant for a code, which means
 * instances can be compared with ==. getNumber gives the code back, so fromInt(n).getNumber()
 * equals n for any n from 0 to 10.
 */
package unnamed;

public final class Reference implements CodeEnum
{
    /**
     * The code passed to the constructor, equal to the constant's suffix.
     */
    private final int value;

    public static final Reference KIND_0 = new Reference(0);

    public static final Reference KIND_1 = new Reference(1);

    public static final Reference KIND_2 = new Reference(2);

    public static final Reference KIND_3 = new Reference(3);

    public static final Reference KIND_4 = new Reference(4);

    public static final Reference KIND_5 = new Reference(5);

    public static final Reference KIND_6 = new Reference(6);

    public static final Reference KIND_7 = new Reference(7);

    public static final Reference KIND_8 = new Reference(8);

    public static final Reference KIND_9 = new Reference(9);

    public static final Reference KIND_10 = new Reference(10);

    private Reference(final int i)
    {
        value = i;
    }

    @Experimental
    public static final Reference fromInt(final int value1)
    {
        // Each case returns the constant created at class load, so no new object is ever made.
        switch(value1)
        {
            case 0:
            {
                return KIND_0;
            }
            case 1:
            {
                return KIND_1;
            }
            case 2:
            {
                return KIND_2;
            }
            case 3:
            {
                return KIND_3;
            }
            case 4:
            {
                return KIND_4;
            }
            case 5:
            {
                return KIND_5;
            }
            case 6:
            {
                return KIND_6;
            }
            case 7:
            {
                return KIND_7;
            }
            case 8:
            {
                return KIND_8;
            }
            case 9:
            {
                return KIND_9;
            }
            case 10:
            {
                return KIND_10;
            }
            // Any code outside 0 to 10, including negative ones, throws instead of returning null.
            default:
            {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public final int getNumber()
    {
        return value;
    }
}
