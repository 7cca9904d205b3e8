/*
 * Click on the extra view's other-share button: it calls openSourceProfile, which passes the post
 * to the system share with the captured context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class SourceClickListener implements View.OnClickListener {

	private final NewsCardHolder holder;
	private final Context context;

	SourceClickListener(NewsCardHolder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		this.holder.openSourceProfile(this.context);
	}
}
