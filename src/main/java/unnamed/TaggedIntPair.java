/*
 * Immutable value of two ints and a tagged object, compared field by field. hashCode hashes the
 * same three fields that equals compares, so equal pairs hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class TaggedIntPair<T>
{
    public final int firstInt;

    public final int secondInt;

    public final T value;

    private TaggedIntPair(final int firstInt, final int secondInt, final T value)
    {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if(this == o) {return true;}
        if(!(o instanceof TaggedIntPair)) {return false;}
        final TaggedIntPair other = (TaggedIntPair) o;
        return firstInt == other.firstInt
                && secondInt == other.secondInt
                && value.equals(other.value);
    }

    @Override
    public final int hashCode()
    {
        // Arrays.hashCode boxes the ints. For example, (1, 2, v) gives 31·(31·(31+1)+2) +
        // v.hashCode() = 30814 + v.hashCode().
        return Arrays.hashCode(new Object[]{firstInt, secondInt, value});
    }
}
