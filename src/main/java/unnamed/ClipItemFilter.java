/*
 * Marks the view factory as handling only clips sources.
 */
package unnamed;

public final class ClipItemFilter extends ProviderViewFactory {
    public ClipItemFilter(CardStyle viewProvider) {
        super(viewProvider);
    }

    @Override
    public final boolean canHandle(ContentSource source) {
        return source instanceof ClipsContentSource;
    }
}
