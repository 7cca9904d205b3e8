/*
 * A publisher card holder for themed layouts. After the base constructor has found the views, it
 * recolors the title and description to white_70 and styles the avatar through CardViewBinder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.CircleImageView;

final class ThemedCardHolder extends PublisherCardHolder {
    ThemedCardHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        int color = ColorCompat.getColor(context, R.color.white_70);
        ((TextView) itemView.findViewById(R.id.title)).setTextColor(color);
        ((TextView) itemView.findViewById(R.id.description)).setTextColor(color);
        CircleImageView avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
        CardViewBinder.styleAvatar(avatar);
    }
}
