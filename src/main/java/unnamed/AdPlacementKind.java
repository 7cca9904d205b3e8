package unnamed;

/**
 * Fixed shared instances. fromInt returns these same objects, so identity comparison holds.
 */
public final class AdPlacementKind implements CodeEnum
{
    private final int value;

    public static final AdPlacementKind ZERO = new AdPlacementKind(0);

    public static final AdPlacementKind ONE = new AdPlacementKind(1);

    public static final AdPlacementKind TWO = new AdPlacementKind(2);

    public static final AdPlacementKind THREE = new AdPlacementKind(3);

    public static final AdPlacementKind FOUR = new AdPlacementKind(4);

    /** An ad finished loading. */
    public static final AdPlacementKind SUCCEEDED = ZERO;

    /** An ad failed to load. */
    public static final AdPlacementKind FAILED = ONE;

    /** An ad was shown in an ad space. */
    public static final AdPlacementKind DISPLAYED = TWO;

    /** A loaded ad expired before it was shown. */
    public static final AdPlacementKind EXPIRED = THREE;

    /** A loaded ad was thrown away unshown (for example after the personalized ads setting changed). */
    public static final AdPlacementKind DISCARDED = FOUR;

    private AdPlacementKind(final int i)
    {
        value = i;
    }

    @Experimental
    public static final AdPlacementKind fromInt(final int value1)
    {
        // Accepts 0 to 4 only. Any other value throws IllegalArgumentException.
        switch(value1)
        {
            case 0:
            {
                return ZERO;
            }
            case 1:
            {
                return ONE;
            }
            case 2:
            {
                return TWO;
            }
            case 3:
            {
                return THREE;
            }
            case 4:
            {
                return FOUR;
            }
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
