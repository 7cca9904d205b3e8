package unnamed;

import com.opera.android.custom_views.ExpandableTextView;

/**
 * The settings and the current state of an ExpandableTextView: how many lines show while
 * collapsed, the texts of the expand and collapse links, their colours, and whether the text is
 * collapsed (0) or expanded (1).
 */
public final class ExpandableState {
    final ExpandableTextView view;
    public int collapsedLines = 3;
    public String ellipsis;
    public String expandLabel;
    public String collapseLabel;
    public String linkPrefix;
    public String collapsePrefix;
    public boolean toggleOnClick = true;
    public boolean showInlineLink = true;
    public boolean showCollapseLink = true;
    public int linkColor;
    public int linkBackgroundColor;
    public int expandState;

    public ExpandableState(ExpandableTextView view, byte unused) {
        this.view = view;
    }
}
