package unnamed;

import android.view.ViewGroup;

public interface ViewAttacher {
	/** Attaches the view to the given view group. */
	public void attach(ViewGroup container, AttachCallback callback);

	/** Detaches the view. */
	public void detach();
}
