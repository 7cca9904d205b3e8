/*
 * Message with five optional fields held by AttributeHolder. Typed setters store one field each,
 * and the second argument to setObject acts as a presence flag: 1 when a value is given, 0 for
 * null. mergeFrom visits fields 0 to 4 in turn, combining the other message's value with this
 * one's and writing only non-null results, so fields the merge leaves null keep their current
 * state.
 */
package unnamed;

public final class MixedFieldMessage extends AttributeHolder
{
    private static int hash = -724384185;

    @Override
    protected final int getTypeId()
    {
        return hash;
    }

    public MixedFieldMessage()
    {
        super(-1);

        // Five optional fields, all unset with no default: long, double, message, kind and a
        // second long (the value).
        setCachedField(0,0,true,null);
        setCachedField(1,0,true,null);
        setCachedField(2,0,true,null);
        setCachedField(3,0,true,null);
        setCachedField(4,0,true,null);
    }

    public final void setLong(final long id)
    {
        // A primitive can never be null, so the flag is always 1.
        setObject(0, 1, id);
    }

    public final void setDouble(final double id)
    {
        setDouble(1, id);
    }

    public final void setValue(final long value)
    {
        setObject(4, 1, value);
    }

    @Override
    public final AttributeHolder mergeFrom(final AttributeHolder other)
    {
        final MixedFieldMessage message = (MixedFieldMessage) other;
        // The cast requires field 0 of both messages to hold a Long or null.
        final Long l1 = mergeLong((Long) message.getField(0), (Long) getField(0));
        if(l1 != null)
        {
            setObject(0, 1, l1);
        }
        final Double d1 = mergeDouble((Double) message.getField(1), (Double) getField(1));
        if(d1 != null)
        {
            setObject(1, 1, d1);
        }
        // Fields 2 and 3 are messages and enums, so they go through mergeMessage instead of the
        // typed long and double merges.
        final Quality q1 = mergeMessage(message.getField(2), getField(2));
        if(q1 != null)
        {
            setObject(2, q1 == null ? 0 : 1, q1);
        }
        final AdPlacementKind kind1 = mergeMessage(message.getField(3),
                getField(3));
        if(kind1 != null)
        {
            setObject(3, kind1 != null ? 1 : 0, kind1);
        }
        // Field 4 is a second long, merged separately from field 0 with the same rule.
        final Long value1 = mergeLong((Long) message.getField(4), (Long) getField(4));
        if(value1 != null)
        {
            setObject(4, 1, value1);
        }

        return this;
    }

    public final void setMessageField(final Quality message)
    {
        setObject(2, message == null ? 0 : 1, message);
    }

    public final void setEnumValue(final AdPlacementKind kind)
    {
        setObject(3, kind == null ? 0 : 1, kind);
    }
}
