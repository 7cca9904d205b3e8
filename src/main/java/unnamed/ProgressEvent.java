/*
 * Tab event carrying start and end times as longs and a float progress value.
 */
package unnamed;

public class ProgressEvent extends TabEvent {
    public final long endTime;
    public final float progress;
    public final long startTime;

    public ProgressEvent(Tab tab, long startTime, long endTime, float progress) {
        super(tab);
        this.startTime = startTime;
        this.endTime = endTime;
        this.progress = progress;
    }
}
