/*
 * Click on the extra view's Facebook button: it calls the holder's openComments with the context
 * captured when the view was wired.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class ShareClickListener2 implements View.OnClickListener {

	private final NewsCardHolder holder;

	private final Context context;

	ShareClickListener2(NewsCardHolder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		holder.openComments(context);
	}
}
