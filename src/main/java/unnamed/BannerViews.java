/*
 * Looks up the banner's text view inside the given container and caches what the banner controller
 * needs: an icon, a label and dimension values. Everything is read once in the constructor from
 * the container's context. The container must already hold a scroll_banner_view child that is a
 * TextView, or the cast fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

final class BannerViews {
    private static final int hideDistance = ((int) ScreenUtil.dpToPx(1000.0f));
    final String label;
    final Drawable icon;
    final TextBanner textBanner;
    final float endOffset;
    final float startOffset;

    private final int textPadding;

    BannerViews(ViewGroup bannerContainer) {
        Context context = bannerContainer.getContext();
        TextView banner = (TextView) bannerContainer.findViewById(R.id.scroll_banner_view);
        textBanner = new TextBanner(bannerContainer, banner);
        // ScrollBannerController uses this as the translationY the banner starts from before it
        // slides to 0.
        startOffset = context.getResources().getDimension(R.dimen.product_card_expand_animation_delay);
        endOffset = context.getResources().getDimension(R.dimen.settings_dialog_width);
        icon = DrawableLoader.load(context, R.drawable.interests);
        label = context.getString(R.string.interests_title);
        textPadding = context.getResources().getDimensionPixelSize(R.dimen.send_message_dialog_horizontal_margin);
    }
}
