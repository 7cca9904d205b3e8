/*
 * A mutable statistics record built from a DefaultDialogEvent. The listener fills value with the
 * earlier dialog count, and fromSettings, before posting it. toString renders every field.
 */
package unnamed;

public class StatisticsEvent {

    public final DefaultDialogEvent event;
    public boolean defaultChanged;
    public boolean defaultSetToApp;
    public boolean noDefault;
    public boolean fromSettings;
    public int value;

    public StatisticsEvent(DefaultDialogEvent event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return "StatisticsEvent [dialogType = " + this.event.dialogType + ", mDefaultChanged: " + this.defaultChanged + ", mDefaultSetToNimbus: " + this.defaultSetToApp + ", mNoDefault: " + this.noDefault + ", isOriginatedFromSettings: " + this.fromSettings + ", value: " + this.value + "]";
    }

}
