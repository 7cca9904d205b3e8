package unnamed;

/**
 * The link prefetch policy as reported in stats; OVERRIDDEN when the policy is overridden.
 */
public final class LinkInfo implements ProtoEnum {
	public static final LinkInfo OVERRIDDEN = new LinkInfo(0);
	public static final LinkInfo ALWAYS = new LinkInfo(1);
	public static final LinkInfo NEVER = new LinkInfo(2);
	public static final LinkInfo UNMETERED_WIFI = new LinkInfo(3);
	public static final LinkInfo WIFI = new LinkInfo(4);
	public static final LinkInfo NETWORK_UNAVAILABLE = new LinkInfo(5);
	public static final LinkInfo NETWORK_AVAILABLE = new LinkInfo(6);
	public static final LinkInfo MOBILE_NETWORK = new LinkInfo(7);

	public final int value;

	private LinkInfo(int number) {
		this.value = number;
	}

	@Override
	public final int getNumber() {
		return value;
	}
}
