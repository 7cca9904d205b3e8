package unnamed;

/**
 * Posted when a tab starts or stops loading.
 */
public class LoadingStateEvent extends TabEvent {
    public final boolean loading;

    public LoadingStateEvent(Tab tab, boolean loading) {
        super(tab);
        this.loading = loading;
    }
}
