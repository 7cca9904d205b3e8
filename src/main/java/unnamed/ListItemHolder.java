package unnamed;

public class ListItemHolder {

    public final Download item;
    public final int style;

    public ListItemHolder(Download item) {
        // Uses ListItemStyle.DEFAULT_STYLE when no style is given.
        this(item, ListItemStyle.DEFAULT_STYLE);
    }

    public ListItemHolder(Download item, int style) {
        this.item = item;
        this.style = style;
    }
}
