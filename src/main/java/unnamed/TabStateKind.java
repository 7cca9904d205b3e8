/*
 * Maps each kind of tab navigation to a VisitNavigationSource constant; Click takes CODE_6 and
 * Reload takes CODE_5, out of declaration order.
 */
package unnamed;

enum TabStateKind {
    Empty(VisitNavigationSource.CODE_0),
    Speeddial(VisitNavigationSource.CODE_1),
    GoogleSpeeddial(VisitNavigationSource.CODE_2),
    Url(VisitNavigationSource.CODE_3),
    External(VisitNavigationSource.CODE_4),
    Click(VisitNavigationSource.CODE_6),
    Reload(VisitNavigationSource.CODE_5);

    TabStateKind(VisitNavigationSource mapping) {
        this.mapping = mapping;
    }

    public final VisitNavigationSource mapping;
}
