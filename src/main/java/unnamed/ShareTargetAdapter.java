/*
 * List adapter for share targets. The owning dialog assigns the items list before the list asks
 * for a count, and each row shows its target's icon and label.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.opera.android.custom_views.StylingTextView;

import java.util.List;

final class ShareTargetAdapter extends BaseAdapter {

    List<ShareTarget> items;
    final ShareChooserDialog owner;
    private final Context context;


    public ShareTargetAdapter(ShareChooserDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Neither item objects nor ids are exposed; the owner reads the target from the row's tag
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Recycled rows are reused, and only new ones are inflated.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.share_dialog_item, parent, false/* attachToRoot */);
        }

        ShareTarget target = items.get(position);
        Drawable drawable = target.getIcon(owner.getContext());
        CharSequence label = target.getLabel(owner.getContext());

        view.setTag(target);
        // Icon and label are loaded again on every bind, and the bounds fix each icon to the
        // owner's icon size.
        drawable.setBounds(0, 0, owner.iconWidth, owner.iconHeight);

        StylingTextView text = (StylingTextView) view.findViewById(R.id.label);
        text.setCompoundDrawables2(drawable, null, false);
        text.setText(label);

        return view;
    }
}
