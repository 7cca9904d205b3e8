package unnamed;

import android.view.View;

public interface ClickFilter {
	/** Called before popup is hidden on a click event.
	 * @return true if the popup should be hidden
	 */
	boolean accept(View clickTarget);
}
