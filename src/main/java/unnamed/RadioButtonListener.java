/*
 * Notified with the radio button that became checked.
 */
package unnamed;

import com.opera.android.custom_views.RadioButton;

public interface RadioButtonListener {
	void onChecked(RadioButton radioButton);
}
