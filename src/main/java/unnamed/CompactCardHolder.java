/*
 * Feedback bar variant that uses compact dimensions for icon size and padding, plus a compact
 * default glyph, when the compact flag is set, and always scales its icon to fit centre. While
 * bound, it keeps one bus listener registered so that fragment detach events trigger a refresh.
 * Reset unregisters that listener and clears it, so a bind after a reset registers a new one.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class CompactCardHolder extends FeedbackBar {
  private final boolean compact;
  private BusEventListener listener2;

  CompactCardHolder(ViewGroup feedbackBar, TextView icon2, View icon, boolean compact) {
    super(feedbackBar, icon2, icon);
    this.compact = compact;
  }

  @Override
  protected final int getIconSize(Resources resources) {
    return compact ? resources.getDimensionPixelSize(R.dimen.compact_card_icon_size)
            : super.getIconSize(resources);
  }

  @Override
  public final void reset() {
    super.reset();
    if (listener2 != null) {
      EventBus.unregister(listener2);
      listener2 = null;
    }
  }

  @Override
  public final void bind(BaseCardCollection tag, FeedItem2 card) {
    super.bind(tag, card);
    // The null check keeps repeated binds from registering a second listener on the bus.
    if (listener2 == null) {
      listener2 = new BusEventListener(this);
      EventBus.register(listener2);
    }
  }

  @Override
  protected final int getIconPadding(Resources resources) {
    return compact ? resources.getDimensionPixelSize(R.dimen.compact_card_icon_padding)
            : super.getIconPadding(resources);
  }

  @Override
  protected final int getDefaultIconRes() {
    return compact ? R.string.glyph_compact_card_holder_5d2 : super.getDefaultIconRes();
  }

  @Override
  protected final ImageView.ScaleType getScaleType() {
    return ImageView.ScaleType.FIT_CENTER;
  }
}
