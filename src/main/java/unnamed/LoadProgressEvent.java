package unnamed;

/**
 * Posted as a tab's page loads, with the progress so far.
 */
public class LoadProgressEvent extends TabEvent {
    public final int progress;

    public LoadProgressEvent(Tab tab, int progress) {
        super(tab);
        this.progress = progress;
    }
}
