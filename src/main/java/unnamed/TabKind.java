/*
 * Classifies what shows a tab: None without a tab, GLUI when that flag is on, then an app page,
 * the OBML page mode, or Webview. isNative is true only for OBML and GLUI.
 */
package unnamed;

public enum TabKind {
    OBML,
    GLUI,
    Webview,
    OperaPage,
    None;

    public static TabKind fromTab(Tab tab, boolean glui) {
        return tab == null ? None : glui ? GLUI
                : tab.getOperaPage() != null ? OperaPage : tab.getBrowserPageMode() == PageMode.OBML ? OBML : Webview;
    }

    public final boolean isNative() {
        return this == OBML || this == GLUI;
    }

}
