/*
 * Score holder that, after the base bind, shows the match result and event text. It fills both
 * score views with HTML markup chosen by sport and sets a colon separator for football only.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

public final class ScoreViewHolder extends BaseMatchViewHolder {
    private final TextView matchTitleView;
    private final TextView statusView;
    private final TextView homeScoreView;
    private final TextView awayScoreView;
    private final TextView separatorView;

    ScoreViewHolder(View itemView, boolean top) {
        super(itemView, top);

        matchTitleView = (TextView) itemView.findViewById(R.id.match_cell_match_status);
        statusView = (TextView) itemView.findViewById(R.id.match_cell_status_text);
        homeScoreView = (TextView) itemView.findViewById(R.id.match_cell_team_name_1);
        awayScoreView = (TextView) itemView.findViewById(R.id.match_cell_team_name_2);
        separatorView = (TextView) itemView.findViewById(R.id.match_cell_match_colon);
    }

    /**
     * Builds the same markup for either team, with no team data: one bold dash, plus for cricket a
     * second small grey dash on a new line. Html.fromHtml turns it into spans, using a
     * ScoreImageGetter for images.
     */
    private Spanned buildScoreText(Sport sport) {
        Context context = matchTitleView.getContext();
        String scoreHtml;
        if (sport == Sport.CRICKET) {
            scoreHtml = "<strong> - </strong>" +
                    "<br/> <font size=\"8px\" color=\"#929292\"> <small> - </small></font>";
        } else {
            scoreHtml = "<strong> - </strong>";
        }
        ScoreImageGetter imageGetter = new ScoreImageGetter(context);
        return Html.fromHtml(scoreHtml, imageGetter, null);
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);

        MatchItem s = (MatchItem) item;

        statusView.setText(s.match.result);
        matchTitleView.setText(s.match.event);
        homeScoreView.setText(buildScoreText(s.match.sport));
        awayScoreView.setText(buildScoreText(s.match.sport));
        // Only football shows ":"; cricket and any other sport get an empty separator.
        if (s.match.sport == Sport.FOOTBALL) {
            separatorView.setText(":");
        } else {
            separatorView.setText("");
        }
    }
}
