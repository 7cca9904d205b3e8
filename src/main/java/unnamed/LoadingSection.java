/*
 * A fixed one-row section whose single placeholder item is drawn by the placeholder image factory.
 */
package unnamed;

import java.util.Collections;

final class LoadingSection extends FixedAdapter {

    LoadingSection() {
        super(Collections.singletonList(new PlaceholderItem()), new ImageViewHolderFactory(), null);
    }
}
