/*
 * Base holder for match cells: it looks up the cell's badge, score, time and logo views once and
 * fills them from a MatchItem on bind. It shows a sport icon, both team names, the match time, and
 * the team logos that are present. Subclasses call bind first and then fill their own views.
 * Vertical layout offsets are replaced by a fixed 4dp, and logos are cleared when the holder is
 * unbound.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;

abstract class BaseMatchViewHolder extends BaseStoryHolder {
    /**
     * 4dp converted to pixels once, when the class loads.
     */
    private static final int padding = (int) ScreenUtil.dpToPx(4.0f);
    private final StylingImageView iconView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView timeView;
    private final AsyncImageView leftImage;
    private final AsyncImageView rightImage;

    BaseMatchViewHolder(View itemView, boolean top) {
        super(itemView, top);

        iconView = (StylingImageView) itemView.findViewById(R.id.match_cell_team_badge_1);
        titleView = (TextView) itemView.findViewById(R.id.match_cell_team_score_1);
        subtitleView = (TextView) itemView.findViewById(R.id.match_cell_team_score_2);
        timeView = (TextView) itemView.findViewById(R.id.match_cell_match_time);
        leftImage = (AsyncImageView) itemView.findViewById(R.id.match_cell_team_badge_2);
        rightImage = (AsyncImageView) itemView.findViewById(R.id.match_cell_team_badge_3);
        // Both logo views use the imageOptions supplied by the parent holder class.
        leftImage.setImageOptions(imageOptions);
        rightImage.setImageOptions(imageOptions);
    }

    @Override
    public void onUnbind() {
        // Clears both logos, so a reused holder whose new match has no logo does not keep the
        // previous one.
        super.onUnbind();
        leftImage.clearImage();
        rightImage.clearImage();
    }

    /**
     * The given top and bottom are ignored; both become the 4dp padding, while left and right are
     * passed on.
     */
    @Override
    public void layoutItem(int left, int top, int right, int bottom) {
        // Add 4dps of vertical padding
        super.layoutItem(left, padding, right, padding);
    }

    @Override
    public void bind(AdapterItem item) {
        MatchItem s = (MatchItem) item;
        // Cricket gets its own icon; every other sport gets the football icon.
        iconView.setImageResource(s.match.sport == Sport.CRICKET ? R.drawable.ic_crickets : R.drawable.ic_footballs);

        titleView.setText(s.match.team1.name);
        subtitleView.setText(s.match.team2.name);

        SpanUtils.setSpannedText(timeView, s.match.time);

        // A missing logo leaves the view empty, since onUnbind already cleared it.
        if (s.match.team1.logo != null) {
            leftImage.loadImage(s.match.team1.logo.toString(), 0);
        }

        if (s.match.team2.logo != null) {
            rightImage.loadImage(s.match.team2.logo.toString(), 0);
        }
    }
}
