/*
 * Event NewsSourceManager posts with a newly derived source.
 */
package unnamed;

public class SourceEvent {
    public final NewsSource2 source;

    public SourceEvent(NewsSource2 source) {
        this.source = source;
    }
}
