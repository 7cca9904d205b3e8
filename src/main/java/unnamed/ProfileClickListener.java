/*
 * Click on the extra view's WhatsApp button: it calls the holder's openLike with the context
 * captured when the view was wired.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class ProfileClickListener implements View.OnClickListener {

	private final NewsCardHolder holder;

	private final Context context;

	ProfileClickListener(NewsCardHolder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		this.holder.openLike(this.context);
	}
}
