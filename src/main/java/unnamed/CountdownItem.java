/*
 * A loaded ad item that drives its player from visibility events. The constructor registers a
 * listener that forwards each percent change to updateProgress. onShow and onHide re-sync the
 * player after the base handling has run.
 */
package unnamed;

/**
 * Shows the player while the visibility percent of its card is zero and hides it otherwise.
 */
public final class CountdownItem extends LoadedAdItem
{
	@Override
	public final int getViewType()
	{
		return viewType;
	}

	public final void updateProgress(int progress)
	{
		if (progress > 0)
		{
			player.onHide();
		}
		else
		{
			player.onShow();
		}
	}

	@Override
	public final void onShow()
	{
		super.onShow();
		// Re-reads the current percent so the player matches the card as soon as it is shown.
		this.updateProgress(events.getVisibilityPercent());
	}

	@Override
	public final void onHide()
	{
		super.onHide();
		this.updateProgress(0);
	}

	/**
	 * Fixed once, when the class is initialised.
	 */
	public static final int viewType = nextViewType();
	public final ViewAd player;

	CountdownItem(ViewAd player, AdSize size, AdEventHandler eventHandler, AdEventSink adEventSink)
	{
		super(player, size, eventHandler, adEventSink);
		this.player = player;
		events.observePercent(new CountdownListener(this));
	}

}
