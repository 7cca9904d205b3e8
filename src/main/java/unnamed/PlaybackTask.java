/*
 * Scheduler task tying a holder's autoplay to the ScrollTaskScheduler. The priority is the top of
 * the holder's visible rect, and the deadline is its leading edge: right in RTL layouts, left
 * otherwise. run and start both start playback through updatePriority, while stop pauses it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class PlaybackTask implements ScheduledTask {

	final AbstractVideoCardHolder holder;

	PlaybackTask(AbstractVideoCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final long getPriority() {
		holder.getVisibleRect(AbstractVideoCardHolder.scratchRect);
		return AbstractVideoCardHolder.scratchRect.top;
	}

	@Override
	public final long getDeadline() {
		if (holder.recyclerView == null) {
			// A detached holder gets the largest deadline.
			return Long.MAX_VALUE;
		}
		holder.getVisibleRect(AbstractVideoCardHolder.scratchRect);
		long deadline = ViewDirectionUtils.isRtlView(holder.recyclerView) ? AbstractVideoCardHolder.scratchRect.right : AbstractVideoCardHolder.scratchRect.left;
		return deadline;
	}

	@Override
	public final boolean isFinished() {
		if (holder.visiblePercent >= 100) {
			RecyclerView recyclerView = holder.recyclerView;
			if (recyclerView != null) {
				int position = recyclerView.getChildAdapterPosition(holder.itemView);
				// Finished only when the card is fully visible and is the adapter's last item; -1
				// means the view has no adapter position.
				return position != -1 && position == recyclerView.getAdapter().getItemCount() - 1;
			}
		}
		return false;
	}

	@Override
	public final void run() {
		holder.updatePriority();
	}

	@Override
	public final void start() {
		holder.updatePriority();
	}

	@Override
	public final void stop() {
		holder.stopPlayback();
	}
}
