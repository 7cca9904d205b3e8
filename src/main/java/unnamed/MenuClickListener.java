/*
 * Opens the clip detail page's options popup when the menu button is clicked, building the popup
 * once and refilling its items on every click.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

final class MenuClickListener implements View.OnClickListener {
    private final VideoDetailFragment owner;

    MenuClickListener(VideoDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment owner = this.owner;
        // Does nothing before a clip is set, or for any view other than the menu button.
        if (owner.clip != null) {
            switch (view.getId()) {
                case R.id.menu:
                    // The list is cleared and refilled rather than replaced because the popup's
                    // ArrayAdapter was built over this same list object. The labels may be null if
                    // they were read before a context was available.
                    owner.optionItems.clear();
                    owner.optionItems.add(owner.firstOptionLabel);
                    owner.optionItems.add(owner.secondOptionLabel);
                    owner.optionItems.add(owner.thirdOptionLabel);
                    // The popup is built once and reused.
                    if (owner.optionsPopup == null) {
                        ContextThemeWrapper wrapper = new ContextThemeWrapper(view.getContext(), R.style.Cinema_Card_DetailsMenuPopup);
                        owner.optionsPopup = new ListPopupWindow(wrapper);
                        ArrayAdapter adapter = new ArrayAdapter<>(wrapper, R.layout.clip_menu_button_item, R.id.clip_menu_button_text, owner.optionItems);
                        owner.optionsPopup.setAdapter(adapter);
                        owner.optionsPopup.setModal(true);
                        owner.optionsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        owner.optionsPopup.setWidth(view.getResources().getDimensionPixelSize(R.dimen.clip_menu_button_popup_width));
                        owner.optionsPopup.setOnItemClickListener(new ClipMenuClickListener(owner));
                    }
                    // The anchor is reset on each click so the popup opens at whichever view was
                    // clicked.
                    owner.optionsPopup.setAnchorView(view);
                    owner.optionsPopup.show();
                    break;
                default:
                    break;
            }
        }
    }
}
