package unnamed;

/**
 * 标题Item
 */
public final class TitleItem extends TextItem {

    /**
     * 构造 Title Item
     * @param text 文本内容
     */
  TitleItem(String text) {
    super(text);
  }

    /**
     * 返回Title文本内容
     * @return Title文本
     *
     * @see TextItem#title
     */
    @Override
    public final Object getData() {
        return title;
    }

    /**
     * 返回Title的类型
     * @return {@link #TYPE_TITLE}
     */
    @Override
  public final int computeViewType() {
    return TYPE_TITLE;
  }

}
