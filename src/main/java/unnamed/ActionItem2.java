package unnamed;

/**
 * Action Item（动作项）
 */
public final class ActionItem2 extends TextItem {

  final Comment actionHandler;

  int actionState;

    /**
     * 构造Action Item
     * @param text 文本内容
     */
  ActionItem2(String text, int type, Comment handler) {
    super(text);
    this.actionHandler = handler;
    this.actionState = type;
  }

    /**
     * 获取Action Item文本内容
     * @return Action Item文本内容
     *
     * @see TextItem#title
     */
    @Override
    public final Object getData() {
        return title;
    }

    /**
     * 返回Action Item的类型
     * @return {@link #TYPE_ACTION}
     */
    @Override
    public final int computeViewType() {
        return TYPE_ACTION;
    }
}
