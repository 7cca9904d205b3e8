/*
 * Holds an offset spec and an anchor spec; the constructor takes the anchor first but stores it as
 * second.
 */
package unnamed;

public final class SpecPair
{
    public final OffsetSpec first;
    public final AnchorSpec second;

    public SpecPair(final AnchorSpec anchorSpec, final OffsetSpec offsetSpec)
    {
        this.first = offsetSpec;
        this.second = anchorSpec;
    }
}
