package unnamed;

public class ListItemHolder {

    public final Download item;
    public final int style;

    public ListItemHolder(Download item) {
        // Opens the downloads screen in its normal mode when no style is given.
        this(item, DefaultFlags.NORMAL);
    }

    public ListItemHolder(Download item, int style) {
        this.item = item;
        this.style = style;
    }
}
