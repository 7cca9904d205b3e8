/*
 * Plain mutable pair of public fields, set and read directly.
 */
package unnamed;

public final class ProviderHolder
{
    public AnimationTimings firstItem;
    public AdLayoutParams secondItem;
}
