package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The strip below a full-screen ad's texts that its layouts keep room for (such as the reward or
 * the count of the ads to come); empty unless the ad puts a view in it.
 */
public class FooterView extends FrameLayout {
    public FooterView(Context context) {
        super(context);
    }
}
