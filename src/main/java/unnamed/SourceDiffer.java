/*
 * Interface that updates from the current sources and items and exposes a current and a pending
 * content provider.
 */
package unnamed;

import java.util.Collection;

public interface SourceDiffer {

    public void update(Collection<ContentSource> currentSources, Collection<ContentSource> currentItems);

    public ContentProvider2 getCurrentSources();

    public ContentProvider2 getPendingSources();
}
