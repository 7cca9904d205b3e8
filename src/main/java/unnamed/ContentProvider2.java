/*
 * Interface for a source provider: it registers change callbacks, reports a data-source language
 * and returns its current list of content sources.
 */
package unnamed;

import java.util.List;

public interface ContentProvider2 {
    public void addCallback(UpdateCallback updateCallback);
    public void removeCallback(UpdateCallback updateCallback);
    public Language getDataSource();

    public List<ContentSource> getItems();
}
