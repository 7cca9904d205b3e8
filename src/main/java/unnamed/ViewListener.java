/*
 * Pair of callbacks given the view being shown or hidden; it extends DrawableCallback.
 */
package unnamed;

import android.view.View;

interface ViewListener extends DrawableCallback {
	void onShow(View view);
	void onHide(View view);
}
