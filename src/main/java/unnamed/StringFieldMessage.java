/*
 * Message with three fields. Fields 0 and 2 are strings that default to "" with a -1 flag, and
 * field 1 is an optional Category sub-message with no default. prepareWrite requires fields 0 and
 * 2 before writing.
 */
package unnamed;

public final class StringFieldMessage extends AttributeHolder
{
    private static int hash = -1953982565;

    @Override
    protected final int getTypeId()
    {
        return hash;
    }

    public StringFieldMessage()
    {
        super(-1);

        setCachedField(0,-1,true,"");
        setCachedField(1,0,true,null);
        setCachedField(2,-1,true,"");
    }

    @Override
    protected final void prepareWrite()
    {
        requireField(0);
        requireField(2);
    }

    /**
     * Targets 0 and 2 keep the same -1 flag the constructor gives them; any other target, such as
     * 1, is written with flag 1.
     */
    public final void setStringValue(final int target, final String value)
    {
        switch(target)
        {
            case 0:
                setObject(target,-1,value);
                break;
            case 2:
                setObject(target,-1,value);
                break;
            default:
                setObject(target,1,value);
        }
    }

    public final void setSubMessage(final Category message)
    {
        setObject(1, message == null ? 0 : 1, message);
    }

    /**
     * Each field is combined through mergeMessage and written only when the result is non-null.
     */
    @Override
    public final AttributeHolder mergeFrom(final AttributeHolder e)
    {
        final StringFieldMessage message = (StringFieldMessage) e;
        // The cast requires the other message to be a StringFieldMessage.
        final String mergeField = mergeMessage(message.getField(0), getField(0));
        if(mergeField != null)
        {
            setObject(0, -1, mergeField);
        }
        final Category mergeField1 = mergeMessage(message.getField(1),
                getField(1));
        if(mergeField1 != null)
        {
            // Inside the non-null check, this flag always evaluates to 1.
            setObject(1, mergeField1 != null ? 1 : 0, mergeField1);
        }
        final String mergeField2 = mergeMessage(message.getField(2), getField(2));
        if(mergeField2 != null)
        {
            setObject(2, -1, mergeField2);
        }

        return this;
    }
}
