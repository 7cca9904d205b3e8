/*
 * Callback that is told which entry view was clicked in a picker.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener {
  void onItemClicked(View view);
}
