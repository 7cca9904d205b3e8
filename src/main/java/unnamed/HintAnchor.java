/*
 * Supplies the view that a hint popup is positioned against.
 */
package unnamed;

import android.view.View;

/**
 * 提示锚点
 */
public interface HintAnchor {
    View getAnchorView();
}
