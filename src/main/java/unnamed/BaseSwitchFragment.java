/*
 * Base for settings screens that show a SwitchButton above a preview area. onCreateView adds the
 * switch layout, binds the button and the preview container, and routes each toggle to
 * onSwitchChanged. onViewCreated then passes that container and a greyscale color filter to
 * applyColorFilter, so each subclass draws its preview in grey.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.settings.SwitchButton;

public abstract class BaseSwitchFragment extends BaseFragment {
    protected ViewGroup container;
    protected SwitchButton switchButton;

    protected abstract void applyColorFilter(View view, ColorFilter colorFilter);

    protected abstract void onSwitchChanged(boolean z);

    protected BaseSwitchFragment(int titleRes) {
        super(titleRes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        inflater.inflate(R.layout.switch_fragment_style, super.container);
        this.switchButton = (SwitchButton) view.findViewById(R.id.apply_button);
        this.container = (ViewGroup) view.findViewById(R.id.container);
        // Each user toggle calls onSwitchChanged with the button's new checked state.
        this.switchButton.listener = new SwitchButtonListener() {
            @Override
            public final void onSwitchToggled(SwitchButton button) {
                BaseSwitchFragment.this.onSwitchChanged(button.isChecked());
            }
        };
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Greyscale filter for the preview
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps every color to its grey level.
        cm.setSaturation(0.0f);
        // Android runs onViewCreated after onCreateView, so container is already set here.
        applyColorFilter(this.container, new ColorMatrixColorFilter(cm));
    }
}
