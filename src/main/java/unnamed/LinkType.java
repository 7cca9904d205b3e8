/*
 * Link outcomes from success through empty, malformed or unknown parts to a timeout, each bound to
 * a distinct ActionType held in actionType.
 */
package unnamed;

public enum LinkType
{
	SUCCESS(ActionType.NORMAL),

	EMPTY_LINK(ActionType.BOLD),

	INVALID_SCHEME(ActionType.ITALIC),

	INVALID_HOST(ActionType.UNDERLINE),

	UNKNOWN_HOST(ActionType.STRIKE),

	INVALID_PATH(ActionType.SMALL_CAPS),

	NEWSFEED_ARTICLE_TRANSCODED_URL_EMPTY(ActionType.UPPER),

	NON_HIERARCHICAL_URI(ActionType.LOWER),

	TIMED_OUT(ActionType.HIDDEN);

	/**
	 * The action type for this link type.
	 */
	public final ActionType actionType;

	LinkType(ActionType type)
	{
		this.actionType = type;
	}

}
