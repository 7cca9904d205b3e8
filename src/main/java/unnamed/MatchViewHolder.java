/*
 * Live-match holder: after the base bind it sets each team line to a bold name, with a smaller
 * grey score line under it for cricket. It sets a status badge of a red bullet and the live label.
 * A click listener built from the bound match is set on each bind.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

public final class MatchViewHolder extends BaseMatchViewHolder {
    private final View itemView;
    private final TextView badgeView;
    private final TextView titleView;
    private final TextView subtitleView;
    final FeedCardActions provider;

    MatchViewHolder(View itemView, FeedCardActions provider, boolean top) {
        super(itemView, top);

        this.itemView = itemView;
        this.provider = provider;

        badgeView = (TextView) itemView.findViewById(R.id.match_cell_match_status);
        titleView = (TextView) itemView.findViewById(R.id.match_cell_team_name_1);
        subtitleView = (TextView) itemView.findViewById(R.id.match_cell_team_name_2);
    }

    /**
     * For "Ind" with score "120/3", the text becomes "Ind\n120/3": "Ind" is bold over 0..3, and
     * for cricket the score is sized 0.7 and grey over 5..10, taken from the end of the text.
     * Other sports get only the bold name.
     */
    private static Spanned buildMatchText(Team t, Sport sport) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(t.name);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (sport == Sport.CRICKET) {
            builder.append("\n" + t.score);
            builder.setSpan(new RelativeSizeSpan(0.7f), builder.length() - t.score.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(0xFF929292), builder.length() - t.score.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override
    public final void bind(AdapterItem item) {
        // The base bind runs first, filling the shared cells and logos before this holder's own
        // views.
        super.bind(item);
        MatchItem s = (MatchItem) item;
        titleView.setText(buildMatchText(s.match.team1, s.match.sport));
        subtitleView.setText(buildMatchText(s.match.team2, s.match.sport));

        SpannableStringBuilder t2 = new SpannableStringBuilder();
        t2.append("\u2022" + " ");
        t2.append(itemView.getResources().getString(R.string.match_status_live));
        t2.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, ("\u2022" + " ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t2.setSpan(new RelativeSizeSpan(1.2f), 0, ("\u2022" + " ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        badgeView.setText(t2);
        // A new listener replaces the old one on every bind, so a reused holder opens the match
        // now bound.
        itemView.setOnClickListener(new MatchClickListener(this, s));
    }
}
