/*
 * Kinds of hint, each with a log tag number, a view limit, a click limit and the preference keys
 * that hold its counters. Keys are built from the constant name, so renaming a constant leaves its
 * stored counters behind under the old name.
 */
package unnamed;

public enum HintType {

    DISCOVER_READ_MORE(19),
    MEDIA_LINKS_NEW(26, -1),
    // 返回按钮
    BACK_BUTTON(24, -1),
    // 主页按钮
    @Deprecated
    HOME_BUTTON(27, -1, 3),
    @Deprecated
    QUICKEST_WAY_TO_START_PAGE_OR_SEARCH(28),
    @Deprecated
    SEARCH_OR_ENTER_ADDRESS_ABOVE_SEARCH(29),
    @Deprecated
    SEARCH_OR_ENTER_ADDRESS_ABOVE_HOME(30),
    @Deprecated
    SHOW_HOME_OR_SEARCH(31);

    /**
     * 显示次数限制
     */
    public final int sessionLimit;

    /**
     * 点击限制
     */
    public final int clickLimit;

    /**
     * {@link Hint}标记Id
     */
    public final int tagId;

    /**
     * Defaults: view limit 1 and no click limit (-1). Example: DISCOVER_READ_MORE(19) fails
     * isUnderLimits after one recorded view.
     */
    HintType(int tagId) {
        this(tagId, 1);
    }

    HintType(int tagId, int sessionLimit) {
        this(tagId, sessionLimit, -1);
    }

    HintType(int tagId, int sessionLimit, int clickLimit) {
        this.tagId = tagId;
        this.sessionLimit = sessionLimit;
        this.clickLimit = clickLimit;
    }

    /**
     * Example: BACK_BUTTON gives "BACK_BUTTON_date".
     */
    public final String getDateKey() {
        return name() + "_date";
    }

    public final String getSessionKey() {
        return name() + "_session";
    }

    public final String getCountKey() {
        return name() + "_count";
    }

    public final String getDisableKey() {
        return name() + "_disable";
    }

    /**
     * {@link LogCategory#HINTS}日志标记
     */
    public final String getTag() {
        // Example: BACK_BUTTON gives "ht24".
        return "ht" + tagId;
    }
}
