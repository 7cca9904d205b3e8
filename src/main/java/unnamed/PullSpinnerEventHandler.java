/*
 * Bus subscriber that resets a PullSpinner on state, navigation and tab events. setItem remembers
 * the current tab and its title at that moment. Unselect and title events reset the spinner only
 * when they concern that remembered tab, while state and loading events reset any spinner that is
 * not idle.
 */
package unnamed;

import com.opera.android.custom_views.PullSpinner;

public final class PullSpinnerEventHandler {
	final PullSpinner spinner;

	private Tab currentItem;

	private String currentId;

	private PullSpinnerEventHandler(PullSpinner pullSpinner) {
		this.spinner = pullSpinner;
	}

	public PullSpinnerEventHandler(PullSpinner pullSpinner, byte ignored) {
		this(pullSpinner);
	}

	private void resetIfCurrent(Tab item) {
		if (item == currentItem) {
			spinner.reset();
		}
	}

	public final void setItem(Tab item) {
		if (item == null) {
			this.currentItem = null;
			this.currentId = null;
		} else {
			this.currentItem = item;
			// The title is stored now so that onItemUpdated can detect a later change.
			this.currentId = item.getTitle();
		}
	}

	@Subscribe
	public final void onStateEvent(StateEvent e) {
		if (PullSpinner.getState(spinner) != SpinnerState.IDLE) {
			spinner.reset();
		}
	}

	@Subscribe
	public final void onItemUnselected(BooleanTabEvent e) {
		// Acts only on events whose enabled flag is false, and only for the remembered tab.
		if (!e.enabled) {
			resetIfCurrent(e.tab);
		}
	}

	@Subscribe
	public final void onLoadEvent(NavigationEvent2 e) {
		if (PullSpinner.getState(spinner) != SpinnerState.IDLE && e.tab.isLoading()) {
			spinner.reset();
		}
	}

	@Subscribe
	public final void onItemUpdated(TitleEvent e) {
		// A null currentId means no tab was set, so no reset happens; otherwise a title different
		// from the stored one resets the spinner if the event is for the current tab.
		if (currentId != null && !currentId.equals(e.title)) {
			resetIfCurrent(e.tab);
		}
	}
}
