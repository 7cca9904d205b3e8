/*
 * Stand-in for an internal of the Audience Network ad SDK (not served by any registry): the view
 * that shows a native ad's cover image. The stand-in's ads have none.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class AdCoverView extends ImageView {
    public AdCoverView(Context context) {
        super(context);
    }
}
