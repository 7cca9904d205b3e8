/*
 * Wraps a drag listener so each callback reaches the delegate only when the predicate matches the
 * drag data. The test looks at the data alone, not at the handle, target or coordinates. Instances
 * come from of, which keeps the delegate's own type for callers reading the public delegate field.
 */
package unnamed;

import android.view.View;

public final class FilteredDragListener<L extends DragListener> implements DragListener
{
	private final ItemFilter<Object> predicate;
	public final L delegate;
	
	private FilteredDragListener(L delegate, ItemFilter<Object> predicate)
	{
		this.predicate = predicate;
		this.delegate = delegate;
	}
	
	public static <L extends DragListener> FilteredDragListener<L> of(L delegate, ItemFilter<Object> predicate)
	{
		return new FilteredDragListener<L>(delegate, predicate);
	}

	/**
	 * Evaluated anew on every callback, so the predicate runs once per event.
	 */
	private boolean accepts(Object data) { return predicate.matches(data); }

	@Override
	public final void onEnter(DragHandle handle, Object data, View dropTarget)
	{
		if(accepts(data)) delegate.onEnter(handle, data, dropTarget);
	}

	@Override
	public final void onDragStart(DragHandle handle, Object data, View dropTarget, float offsetX, float offsetY)
	{
		if(accepts(data)) delegate.onDragStart(handle, data, dropTarget, offsetX, offsetY);
	}

	@Override
	public final void onExit(DragHandle handle, Object data, View dropTarget)
	{
		if(accepts(data)) delegate.onExit(handle, data, dropTarget);
	}

	@Override
	public final void onDragMove(DragHandle handle, Object data, View dropTarget, float offsetX, float offsetY)
	{
		if(accepts(data)) delegate.onDragMove(handle, data, dropTarget, offsetX, offsetY);
	}

	@Override
	public final void onCancel(DragHandle handle, Object data, View dropTarget)
	{
		if(accepts(data)) delegate.onCancel(handle, data, dropTarget);
	}

	@Override
	public final void onDrop(DragHandle handle, Object data, View dropTarget, float offsetX, float offsetY)
	{
		if(accepts(data)) delegate.onDrop(handle, data, dropTarget, offsetX, offsetY);
	}
}
