/*
 * Refresh controller whose data source groups the section's content loader and this controller,
 * both added with addWeakChild, plus the given adapter added with addChild. The section's
 * contentLoader is only set by RssFeedSection.getAdapter, so that call comes first.
 */
package unnamed;

public final class FeedSectionController extends RefreshController {

    private final LifecycleCallbackGroup sectionAdapter = new LifecycleCallbackGroup();

    public FeedSectionController(RssFeedSection section, ContentLoaderBase adapter) {
        super(section);

        sectionAdapter.addWeakChild(section.contentLoader);
        sectionAdapter.addWeakChild(this);
        sectionAdapter.addChild(adapter);
    }

    @Override
    public final ContentLoaderBase getDataSource() {
        return sectionAdapter;
    }
}
