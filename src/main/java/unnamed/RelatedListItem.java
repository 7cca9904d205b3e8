/*
 * Adapter item carrying a title and a nested item adapter for a related-content list, always with
 * the same view type.
 */
package unnamed;

public final class RelatedListItem extends AdapterItem {
    public static final int TYPE_ID = IdGenerator.nextId();
    public String title;
    public ItemAdapter2 contentList;

    RelatedListItem(String aTitle, ItemAdapter2 aList) {
        title = aTitle;
        contentList = aList;
    }

    @Override
    public final int computeViewType() {
        return TYPE_ID;
    }
}
