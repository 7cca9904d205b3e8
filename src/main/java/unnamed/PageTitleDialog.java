/*
 * Dialog that lets the user edit the page title before rename, add-to-home-screen or
 * add-to-speed-dial. The action id picks the dialog title, the positive button label, and the
 * event that carries the edited text.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class PageTitleDialog extends OperaDialog implements DialogInterface.OnClickListener, ContentInflater {

	final PageMenuPresenter presenter;
	private final int action;

	public PageTitleDialog(PageMenuPresenter presenter, Context context, int action) {
		super(context);
		this.presenter = presenter;
		this.action = action;
		setContentProvider(this);
	}

	@Override
	public void inflateContent(OperaDialog dialog, LayoutInflater inflater, ViewGroup root) {
		View view = inflater.inflate(R.layout.page_title_dialog, root);
		TextView name = view.findViewById(R.id.name);
		name.setText(presenter.host.getTitle());
		setTitle(action);
		// Only rename gets its own button label; every other action shows the add label.
		setPositiveButton(action == R.string.page_menu_rename ? R.string.page_menu_rename_button : R.string.page_menu_add_button, this);
		setNegativeButton(R.string.cancel_button_label, this);
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		d.dismiss();
		// The negative button only closes the dialog, and an action id not listed below posts
		// nothing.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			String newTitle = ((TextView)findViewById(R.id.name)).getText().toString();
			switch (action) {
				case R.string.page_menu_rename: {
					EventBus.post(new StringHolder(newTitle));
					return;
				}
				case R.string.page_menu_add_to_home_screen: {
					EventBus.post(new PageInfoEvent(newTitle));
					return;
				}
				case R.string.page_menu_add_to_speed_dial: {
					EventBus.post(new TitleTypeEvent(newTitle, TitleType.DEFAULT));
					return;
				}
			}
		}
	}
}
