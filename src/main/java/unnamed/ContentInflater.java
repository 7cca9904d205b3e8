/*
 * Fills a dialog's container view using the given LayoutInflater.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ContentInflater {
    void inflateContent(OperaDialog dialog, LayoutInflater layoutInflater, ViewGroup linearLayout);
}
