/*
 * Pairs each tab type with a RequestKind level. Other is declared last but takes LEVEL_10, while
 * FullscreenAd and GoingBackground take LEVEL_12 and LEVEL_13.
 */
package unnamed;

public enum TabType {
    StartPage(RequestKind.LEVEL_1),
    Article(RequestKind.LEVEL_2),
    Page(RequestKind.LEVEL_3),
    SearchFromAddressbar(RequestKind.LEVEL_4),
    Bookmark(RequestKind.LEVEL_5),
    Settings(RequestKind.LEVEL_6),
    History(RequestKind.LEVEL_7),
    Downloads(RequestKind.LEVEL_8),
    ErrorPage(RequestKind.LEVEL_9),
    FullscreenAd(RequestKind.LEVEL_12),
    GoingBackground(RequestKind.LEVEL_13),
    Other(RequestKind.LEVEL_10);

    public final RequestKind category;

    TabType(RequestKind category) {
        this.category = category;
    }
}
