/*
 * Groups static factories that each build a new, default-constructed object on every call, with no
 * caching, plus one abstract accessor that subclasses supply.
 */
package unnamed;

public abstract class ComponentFactory {
	/**
	 * The method names do not describe what is built, so go by the return type: for example,
	 * newByteCounter yields an ItemList and newMetricsSink a ListRecord.
	 */
	public static ItemList newByteCounter() {
		return new ItemList();
	}
	public static Options newStringBuilderPool() {
		return new Options();
	}
	public static RangeMessage newJsonEncoder() {
		return new RangeMessage();
	}
	public static ContactInfo newCacheEntryPool() {
		return new ContactInfo();
	}
	public static ItemListMessage newTaskQueue() {
		return new ItemListMessage();
	}
	public static GoogleFavoriteStatsMessage newRetryPolicy() {
		return new GoogleFavoriteStatsMessage();
	}
	public static Sample newThreadBinding() {
		return new Sample();
	}
	public static OptionsMessage newEventLogger() {
		return new OptionsMessage();
	}
	public static Label newTimerWheel() {
		return new Label();
	}
	public static TripleMessage newSocketHandler() {
		return new TripleMessage();
	}
	public static UpdateResultMessage newTextCodec() {
		return new UpdateResultMessage();
	}
	public static PrimaryMessage newFrameDecoder() {
		return new PrimaryMessage();
	}
	public static FrameHeader newResourceLoader() {
		return new FrameHeader();
	}
	public static IdMessage newTokenBucket() {
		return new IdMessage();
	}
	public static StringFieldMessage newConnectionPool() {
		return new StringFieldMessage();
	}
	public static ListRecord newMetricsSink() {
		return new ListRecord();
	}
	/**
	 * Subclasses decide where this object comes from; none of the static factories above call it.
	 */
	public abstract RecordMessage2 getBuilder();
}
