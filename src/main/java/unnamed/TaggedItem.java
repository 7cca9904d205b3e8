/*
 * A message of a Category at index 0 and a String label at 1, each written by its own setter.
 * mergeFrom folds another TaggedItem into this one field by field and stores a field only when its
 * merged value is non-null. Like Series, it passes 1 to the base constructor.
 */
package unnamed;

public final class TaggedItem extends ProtoMessage {
    private static int typeId;

    static {
        typeId = 1135922270;
    }

    public TaggedItem() {
        super(1);
        setCachedField(0, 0, true, null);
        setCachedField(1, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage) {
        // A non-TaggedItem argument throws ClassCastException here.
        TaggedItem taggedItemRhs = (TaggedItem) protoMessage;
        Category category = mergeMessage(taggedItemRhs.getField(0), getField(0));
        if (category != null) {
            setObject(0, category != null ? 1 : 0, category);
        }
        String s = mergeMessage(taggedItemRhs.getField(1), getField(1));
        if (s != null) {
            setObject(1, s != null ? 1 : 0, s);
        }
        return this;
    }

    public final void setCategory(Category category) {
        setObject(0, category != null ? 1 : 0, category);
    }

    /**
     * A null label is still passed to setObject, with marker 0.
     */
    public final void setLabel(String label) {
        setObject(1, label != null ? 1 : 0, label);
    }
}
