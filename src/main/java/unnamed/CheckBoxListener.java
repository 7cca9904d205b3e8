/*
 * Callback interface that receives the CheckBox it is notified about.
 */
package unnamed;

import com.opera.android.custom_views.CheckBox;

public interface CheckBoxListener {
    void onCheckBox(CheckBox checkBox);
}
