/*
 * One-shot listener that starts a pending ViewTransition on a container's next pre-draw, or
 * cancels it if the container detaches first. Both callbacks unregister it, and both work on the
 * shared ViewTransitions.pending set and running-transitions map.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

final class PreDrawAttachListener
	implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener
{

	ViewTransition target;
	ViewGroup container;

	PreDrawAttachListener(ViewTransition transition1, ViewGroup viewgroup)
	{
		target = transition1;
		container = viewgroup;
	}

	private void unregisterListeners()
	{
		container.getViewTreeObserver().removeOnPreDrawListener(this);
		container.removeOnAttachStateChangeListener(this);
	}

	@Override
	public final boolean onPreDraw()
	{
		// Unregistered first so this runs only once per registration.
		unregisterListeners();
		// Proceeds only if the container is still pending; if detach or another path already
		// removed it, nothing starts.
		if (ViewTransitions.pending.remove(container))
		{
			final HashMapCompat running = ViewTransitions.runningTransitions();
			ArrayList arraylist = (ArrayList)running.get(container);
			ArrayList obj;
			if (arraylist == null)
			{
				arraylist = new ArrayList();
				running.put(container, arraylist);
				obj = null;
			} else
			{
				if (arraylist.size() > 0)
				{
					// A copy of the earlier transitions, because the end listeners added here
					// remove entries from the live list.
					obj = new ArrayList(arraylist);
				} else
				{
					obj = null;
				}
			}
			arraylist.add(target);
			target.addListener(new BaseTransitionListener() {

				@Override
				public final void onTransitionEnd(ViewTransition transition)
				{
					((ArrayList)running.get(container)).remove(transition);
				}
			});
			// The new transition is set up before the older ones are ended, and begun only after
			// they have ended.
			target.setup(container, false);
			if (obj != null)
			{
				for (Object transition : obj)
				{
					((ViewTransition)transition).end(container);
				}
			}
			target.begin(container);
		}
		// Returning true lets this frame draw.
		return true;
	}

	@Override
	public final void onViewAttachedToWindow(View view)
	{
	}

	@Override
	public final void onViewDetachedFromWindow(View view)
	{
		unregisterListeners();
		ViewTransitions.pending.remove(container);
		// Ends everything still running on the detached container, then finishes the target that
		// never started.
		ArrayList list = (ArrayList)ViewTransitions.runningTransitions().get(container);
		if (list != null && list.size() > 0)
		{
			for (Object transition : list)
			{
				((ViewTransition)transition).end(container);
			}
		}
		target.finish(true);
	}
}
