/*
 * Message with one optional Level field at index 0, unset at construction. setFieldValue writes
 * it, marking it present only when non-null. mergeFrom combines the other message's field with
 * this one's through mergeMessage and writes only a non-null result, so a null merge leaves the
 * field as it was.
 */
package unnamed;

public final class IntFieldMessage extends AttributeHolder
{
    private static int hash = 732020579;

    public IntFieldMessage()
    {
        super(-1);

        setCachedField(0,0,false,null);
    }

    @Override
    protected final int getTypeId()
    {
        return hash;
    }

    @Override
    public final AttributeHolder mergeFrom(final AttributeHolder other)
    {
        final Level mergeField = mergeMessage(((IntFieldMessage) other).getField(0),
                getField(0));
        if(mergeField != null)
        {
            setObject(0, mergeField == null ? 0 : 1, mergeField);
        }

        return this;
    }

    public final void setFieldValue(final Level fieldValue)
    {
        setObject(0, fieldValue == null ? 0 : 1, fieldValue);
    }
}
