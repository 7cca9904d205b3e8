/*
 * Adapter section with a single SectionItem header for one sport. Its header holders' more action
 * asks the content loader to refresh with no callback. expand and collapse are forwarded to the
 * item, which passes them on to the bound holder only when the state changes.
 */
package unnamed;

import java.util.Collections;

public final class MatchSection extends FixedAdapter implements ExpandListener {
    private final SectionItem item;

    private MatchSection(SectionItem item, ContentLoaderBase loader) {
        super(Collections.singletonList(item), createFactory(loader), null);
        this.item = item;
    }

    public MatchSection(ContentLoaderBase loader, Sport sport, String label) {
        this(new SectionItem(sport, label), loader);
    }

    private static MatchViewFactory createFactory(ContentLoaderBase loader) {
        MatchViewFactory factory = new MatchViewFactory();
        factory.moreAction = new Runnable() {
            @Override
            public final void run() {
                loader.checkAll(null);
            }
        };
        return factory;
    }

    @Override
    public final void expand() {
        item.setExpanded(true);
    }

    @Override
    public final void collapse() {
        item.setExpanded(false);
    }
}
