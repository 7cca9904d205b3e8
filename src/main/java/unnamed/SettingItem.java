/*
 * Row model of the news settings grid, built as (title, checked, locked); ColumnWidthDecoration
 * later fills in columnSpan and measuredWidth.
 */
package unnamed;

public class SettingItem {
    public final String title;
    public final boolean locked;
    public boolean checked;
    public int columnSpan;
    public int measuredWidth;

    SettingItem(String s, boolean flag, boolean flag1) {
        title = s;
        locked = flag1;
        checked = flag;
    }
}
