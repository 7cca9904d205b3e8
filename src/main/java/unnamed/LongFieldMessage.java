package unnamed;

public final class LongFieldMessage extends AttributeHolder
{
    private static int hash = -642679480;

    @Override
    protected final int getTypeId()
    {
        return hash;
    }

    public LongFieldMessage()
    {
        // Ten long fields, all unset with no default.
        super(1);

        setCachedField(0,0,false,null);
        setCachedField(1,0,false,null);
        setCachedField(2,0,false,null);
        setCachedField(3,0,false,null);
        setCachedField(4,0,false,null);
        setCachedField(5,0,false,null);
        setCachedField(6,0,false,null);
        setCachedField(7,0,false,null);
        setCachedField(8,0,false,null);
        setCachedField(9,0,false,null);
    }

    @Override
    public final AttributeHolder mergeFrom(final AttributeHolder e)
    {
        final LongFieldMessage details = (LongFieldMessage) e;
        // Each of the ten fields is merged independently. A null result leaves that field
        // unchanged, and any value written is marked present.
        final Long l1 = mergeLong((Long) details.getField(0), (Long) getField(0));
        if(l1 != null)
        {
            setObject(0, 1, l1);
        }
        final Long l2 = mergeLong((Long) details.getField(1), (Long) getField(1));
        if(l2 != null)
        {
            setObject(1, 1, l2);
        }
        final Long l3 = mergeLong((Long) details.getField(2), (Long) getField(2));
        if(l3 != null)
        {
            setObject(2, 1, l3);
        }
        final Long l4 = mergeLong((Long) details.getField(3), (Long) getField(3));
        if(l4 != null)
        {
            setObject(3, 1, l4);
        }
        final Long l5 = mergeLong((Long) details.getField(4), (Long) getField(4));
        if(l5 != null)
        {
            setObject(4, 1, l5);
        }
        final Long l6 = mergeLong((Long) details.getField(5), (Long) getField(5));
        if(l6 != null)
        {
            setObject(5, 1, l6);
        }
        final Long l7 = mergeLong((Long) details.getField(6), (Long) getField(6));
        if(l7 != null)
        {
            setObject(6, 1, l7);
        }
        final Long l8 = mergeLong((Long) details.getField(7), (Long) getField(7));
        if(l8 != null)
        {
            setObject(7, 1, l8);
        }
        final Long l9 = mergeLong((Long) details.getField(8), (Long) getField(8));
        if(l9 != null)
        {
            setObject(8, 1, l9);
        }
        final Long l10 = mergeLong((Long) details.getField(9), (Long) getField(9));
        if(l10 != null)
        {
            setObject(9, 1, l10);
        }

        return this;
    }
}
