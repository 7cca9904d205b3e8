package unnamed;

/**
 * Matches loaded ads with no pending events; the cast fails for any other type.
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
		return adItem.events.getPendingCount() == 0;
	}
}
