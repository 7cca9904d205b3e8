/*
 * Observable source that gives each subscriber a listener attached to its category loader,
 * converting the results to NewsFeedData.
 */
package unnamed;

public final class PushNewsLoader extends ObservableSource<NewsFeedData> {

	final CategoryLoader loader;

	public PushNewsLoader(ConnectivityMonitor manager, CategoryLoader loader) {
		super(manager);
		this.loader = loader;
	}

	@Override
	public Disposable subscribe(ValueListener2<NewsFeedData> vl) {
		return new PushNewsLoadListener(this, vl);
	}
}
