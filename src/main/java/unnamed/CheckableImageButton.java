/*
 * Shows a menu button whose icon and tint switch between a checked and an unchecked glyph.
 * setChecked records the state and redraws through bindIcon, which looks up the image view inside
 * the container that the base class holds.
 */
package unnamed;

import com.opera.android.custom_views.StylingImageView;

public final class CheckableImageButton extends ViewBinder implements CheckableMenuItem {

	private boolean checked = false;
	
	private final int uncheckedIconRes;

	public CheckableImageButton(int checkedColorRes) {
		super(R.id.menu_item_night_mode, R.string.glyph_checkable_image_button_566, R.string.menu_button_night_mode, checkedColorRes, true);
		this.uncheckedIconRes = R.string.glyph_checkable_image_button_565;
	}

	@Override
	protected void bindIcon() {
		StylingImageView imageView = container.findViewById(R.id.image_button_icon);
		if (checked) {
			// When checked, the icon id passed to the base constructor is shown with the normal
			// tint. When unchecked, the second glyph is shown with the disabled tint.
			imageView.setImageResource(imageResId);
			imageView.setTintList(ColorCompat.getColorStateList(imageView.getContext(), R.color.button_image_color));
		} else {
			imageView.setImageResource(uncheckedIconRes);
			imageView.setTintList(ColorCompat.getColorStateList(imageView.getContext(), R.color.button_image_color_disabled));
		}
	}

	@Override
	public void setChecked(boolean checked) {
		// A repeated call with the same value skips the redraw.
		if (this.checked != checked) {
			this.checked = checked;
			bindIcon();
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}
}
