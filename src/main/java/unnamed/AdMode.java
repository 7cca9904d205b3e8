package unnamed;

public enum AdMode
{
    /**
     * These are the two ad modes, single and multiple.
     */
    TYPE_SINGLE,
    TYPE_MULTI
}
