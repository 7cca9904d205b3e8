/*
 * One queued tab popup. kind is a TabRequestKind value; the enqueue methods set request for
 * dialogs and sheet for sheets.
 */
package unnamed;

final class TabRequestEntry {
    public final Tab tab;
    public final int kind;
    public final DialogRequest2 request;
    public final SheetHolder sheet;

    TabRequestEntry(Tab tab, int kind, DialogRequest2 request, SheetHolder sheet) {
        this.tab = tab;
        this.kind = kind;
        this.request = request;
        this.sheet = sheet;
    }
}
