/*
 * Filter that accepts every item, shared as one instance.
 */
package unnamed;

final class AlwaysTrueFilter implements ItemFilter
{
	private AlwaysTrueFilter()
	{
	}

	static final ItemFilter INSTANCE = new AlwaysTrueFilter();

	@Override
	public boolean matches(Object item)
	{
		return true;
	}
}
