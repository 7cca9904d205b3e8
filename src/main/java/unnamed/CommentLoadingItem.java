package unnamed;

/**
 * Loading Item
 */
public final class CommentLoadingItem extends ListItem {

    /**
     * Loading Item Type
     */
  static final int TYPE_LOADING = IdGenerator.nextId();

    /**
     * 返回Loading Item的类型Id
     * @return Loading Item的类型Id
     */
    @Override
    public final Object getData() {
        return TYPE_LOADING;
    }

    /**
     * 返回Loading Item的ViewType
     * @return {@link #TYPE_LOADING}
     */
    @Override
    public final int computeViewType() {
        return TYPE_LOADING;
    }
}
