package unnamed;

/**
 * Matches loaded ads that no part of the screen shows; the cast fails for any other type.
 */
final class IdleItemFilter implements ItemFilter
{
	private IdleItemFilter()
	{
	}

	static final ItemFilter INSTANCE = new IdleItemFilter();

	@Override
	public boolean matches(Object item)
	{
		LoadedAdItem adItem = (LoadedAdItem) item;
		return adItem.events.getVisibilityPercent() == 0;
	}
}
