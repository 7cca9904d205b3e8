/*
 * Supplies the button content for the dialog that LoginEventListener shows when login succeeds
 * without a success callback.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

final class DismissButtonContent implements ContentInflater {

	final SyncLoginFragment fragment;

	DismissButtonContent(SyncLoginFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void inflateContent(OperaDialog d, LayoutInflater lay,
			ViewGroup vg) {
		// The button row is inflated into vg's grandparent, not vg, and the TextView is looked up
		// there too.
		vg = (ViewGroup) vg.getParent().getParent();
		lay.inflate(R.layout.browsing_mode_option_item_layout, vg, true);
		TextView view = (TextView) vg.findViewById(R.id.border_top);
		view.setText(R.string.refind_ok);
		view.setOnClickListener(new DialogDismissClickListener(this, d));
	}

}
