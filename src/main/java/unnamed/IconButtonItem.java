package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.opera.android.custom_views.StylingImageView;

/**
 * A toolbar item drawn as its icon alone: a square, padded image button the height of the row.
 */
class IconButtonItem extends ItemView {
    private final Drawable icon;

    IconButtonItem(Drawable icon, View.OnClickListener listener, int id) {
        super(listener, id);
        this.icon = icon;
    }

    @Override
    protected View buildView(ViewGroup root, LayoutInflater inflater) {
        StylingImageView view = new StylingImageView(inflater.getContext());
        int padding = (int) ScreenUtil.dpToPx(12);
        view.setPadding(padding, padding, padding, padding);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setImageDrawable(icon);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
