/*
 * Immutable pairing of a link's type with the mode it is opened in.
 */
package unnamed;

public class LinkOpenAction
{
	public final LinkType type;
	public final LinkMode mode;

	public LinkOpenAction(LinkType type, LinkMode mode)
	{
		this.type = type;
		this.mode = mode;
	}

}
