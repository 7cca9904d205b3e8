/*
 * Match holder that, after the base bind, puts plain team names in its name views and opens the
 * live-score page on click through a LiveScoreClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class NewsViewHolder extends BaseMatchViewHolder {
    private final View itemView;
    private final TextView titleView;
    private final TextView subtitleView;
    final FeedCardActions provider;

    NewsViewHolder(View itemView, FeedCardActions provider, boolean top) {
        super(itemView, top);

        this.itemView = itemView;
        this.provider = provider;
        titleView = (TextView) itemView.findViewById(R.id.match_cell_team_name_1);
        subtitleView = (TextView) itemView.findViewById(R.id.match_cell_team_name_2);
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        MatchItem s = (MatchItem) item;
        titleView.setText(s.match.team1.name);
        subtitleView.setText(s.match.team2.name);
        // Replaced on each bind so the click follows the current match.
        itemView.setOnClickListener(new LiveScoreClickListener(this, s));
    }
}
