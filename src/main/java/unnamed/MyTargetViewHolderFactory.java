/*
 * AdContentViewHolder that uses a MyTargetViewHolder binder by default; the package-private
 * constructor accepts a subclass such as the banner binder.
 */
package unnamed;

import android.view.View;

public class MyTargetViewHolderFactory extends AdContentViewHolder {
    public MyTargetViewHolderFactory(View rootView, int type) {
        this(rootView, new MyTargetViewHolder(rootView, type));
    }

    MyTargetViewHolderFactory(View rootView, MyTargetViewHolder itemViewHold) {
        super(rootView, itemViewHold);
    }
}
