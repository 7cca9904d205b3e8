package unnamed;

/**
 * How a link is opened.
 */
public enum LinkMode
{
	REGULAR(ActionTarget.SHOW),

	DEFERRED(ActionTarget.HIDE);

	/**
	 * The action target for this link mode.
	 */
	public final ActionTarget target;

	LinkMode(ActionTarget target)
	{
		this.target = target;
	}


}
