package unnamed;

/**
 * Mutable request settings filled through RequestConfigBuilder; the priority defaults to MODE_0
 * and the enabled flag to true.
 */
public class RequestConfig {
	public boolean cacheable;
	public boolean pending;
	public boolean persistent;
	public CategoryKind listener;
	public boolean retriable;
	public long deadline;
	public boolean ignoreErrors;
	public ModeKind priority = ModeKind.MODE_0;
	public LevelKind requestPrimary;
	public StatusKind requestSecondary;
	public String url;
	public String label;
	public boolean enabled = true;
	/** Whether a picture of the notification could not be fetched. */
	public boolean iconFetchFailed;

	RequestConfig() {}
}
