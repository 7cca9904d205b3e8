/*
 * Fixed one-item adapter that shows a spinner placeholder of the given size.
 */
package unnamed;

import java.util.Collections;

public final class SingletonFeedController extends FixedAdapter {
   public SingletonFeedController(int size) {
      super(Collections.singletonList(new PlaceholderItem()), new SpinnerViewFactory(PlaceholderItem.TYPE, size), null);
   }
}
