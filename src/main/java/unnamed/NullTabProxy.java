/*
 * TabController that drives no page. Its setters and loadData only record their arguments in
 * package-private fields, so code in the package can read what was last requested. The navigation
 * calls refuse by returning false, the lifecycle and view hooks do nothing, and getTab returns the
 * owning TabImpl.
 */
package unnamed;

final class NullTabProxy implements TabController {
    int code;
    String mime;
    String data;
    String encoding;
    boolean secure;
    final TabImpl owner;
    String title;
    String url;
    int flags;
    boolean active;
    int width;
    int height;
    boolean loaded;

    private NullTabProxy(TabImpl item) {
        owner = item;
        title = "";
        // The URL field starts from the owner's pageTitle and the title field from an empty
        // string. setUrl or loadData later replaces the URL, and setTitle replaces the title.
        url = owner.pageTitle;
        // Flags start from Defaults.flags until setFlags overwrites them.
        flags = Defaults.flags;
    }

    NullTabProxy(TabImpl item, byte unused) {
        this(item);
    }

    @Override
    public final void setZoom(float level) {
    }

    @Override
    public final void setViewportSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public final void loadEntry(int index, String url, LoadHandler handler) {
        handler.onComplete();
    }

    @Override
    public final void loadData(int code, String mime, String data, String encoding, String url, boolean secure) {
        // Marks the proxy loaded and keeps every argument, so each call overwrites the previous
        // one's values.
        this.loaded = true;
        this.code = code;
        this.data = data;
        this.mime = mime;
        this.encoding = encoding;
        this.url = url;
        this.secure = secure;
    }

    @Override
    public final void setEvent(TabContentView event) {
    }

    @Override
    public final void setInfo(Titled info) {
    }

    @Override
    public final void setDialog(SheetHolder holder) {
    }

    @Override
    public final void setCallback(DialogRequest2 request) {
    }

    @Override
    public final void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public final void setRestore(String[] urls, boolean count, FileSelectionListener options) {
    }

    @Override
    public final boolean handleMessage(ContextMenuTarget action) {
        return false;
    }

    @Override
    public final boolean navigate(NavigationTarget target, String url, String filterText) {
        return false;
    }

    @Override
    public final boolean navigateWithReferrer(NavigationTarget target, String url, String filterText, String referrer) {
        return false;
    }

    @Override
    public final boolean navigateAndSave(NavigationTarget target, String url, boolean skipHistory) {
        return false;
    }

    @Override
    public final boolean navigateWith(String url, String referrer, boolean incognito, boolean external, boolean migrate) {
        return false;
    }

    @Override
    public final void setPrivate(boolean enabled) {
    }

    @Override
    public final boolean replace(NavigationTarget target, String url, String filterText) {
        return false;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public final void setUrl(String data) {
        this.url = data;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final Tab getTab() {
        return owner;
    }

    @Override
    public final boolean isAlive() {
        return true;
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }
}
