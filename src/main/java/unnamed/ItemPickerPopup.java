/*
 * Dropdown popup, shown below its anchor, that lists entries in a linear container, tracks one
 * selected entry and reports clicks to a listener. The container is looked up in onShown, so the
 * methods that walk its children expect that to have run first. Selecting an entry sets a
 * pending-scroll flag. The scroll runs once the popup has a height, either at once or, animated,
 * on the next layout pass. On attach, each entry slides up from an offset while fading in,
 * staggered by its index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class ItemPickerPopup extends AnchoredPopupView implements View.OnClickListener {
  private boolean scrollPending;
  int selectedIndex = -1;
  LinearLayout container;
  OnItemClickListener listener;

  public ItemPickerPopup(Context context) {
    super(context);
    setContentLayout(R.layout.item_picker_popup);
    preferredSide = PopupSide.BELOW;
  }

  // Makes every entry clickable again.
  static void makeEntriesClickable(ItemPickerPopup popup) {
    for (int i = 0; i < popup.container.getChildCount(); ++i) {
      popup.container.getChildAt(i).setClickable(true);
    }
  }

  private void scrollToSelected(boolean animated) {
    // Scrolling waits until layout has given the popup a height, and clearing the flag makes it
    // run only once per selection.
    if (scrollPending && getHeight() > 0) {
      scrollPending = false;
      if (selectedIndex >= 0 && selectedIndex < container.getChildCount()) {
        View child = container.getChildAt(selectedIndex);
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        child.requestRectangleOnScreen(rect, animated);
      }
    }
  }

  public final void updateArrowVisibility() {
    getContentView().setBackgroundResource(R.drawable.item_picker_popup_background);
    if (arrowView != null) {
      ((ImageView) arrowView).setImageResource(R.drawable.item_picker_popup_arrow);
    }
  }

  @Override public final void attach(ViewGroup parentView, AttachCallback callback) {
    super.attach(parentView, callback);
    int translationStart =
            (container.getResources().getDimensionPixelSize(R.dimen.item_picker_entry_offset));
    for (int i = 0; i < container.getChildCount(); ++i) {
      View child = container.getChildAt(i);
      child.setTranslationY(translationStart);
      child.setAlpha(0.5f);
      ViewPropertyAnimator animate = child.animate();
      // Each entry starts 10 ms after the one before it, so the third entry (index 2) waits 20 ms.
      animate.translationY(0).alpha(1).setStartDelay(i * 10)
              .setDuration(child.getResources().getInteger(R.integer.item_picker_entry_duration));
      animate.start();
    }
  }

  final void inflateArrow(int index) {
    // Index -1 means no selection, and the old entry is unselected before the new one is marked.
    if (selectedIndex != -1) container.getChildAt(selectedIndex).setSelected(false);
    selectedIndex = index;
    if (selectedIndex != -1) container.getChildAt(selectedIndex).setSelected(true);
    scrollPending = true;
    scrollToSelected(false);
  }

  @Override protected final void onShown() {
    container = (LinearLayout) findViewById(R.id.dropdown_container);
  }

  @Override protected final void hide() {
    animated = true;
    super.hide();
  }

  @Override public final void onClick(View v) {
    if (listener != null) {
      inflateArrow(container.indexOfChild(v));
      listener.onItemClicked(v);
    }
  }

  @Override protected final void onLayout(boolean changed, int left, int top, int right,
                                          int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    scrollToSelected(true);
  }
}
