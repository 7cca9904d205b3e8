/*
 * Story holder that, after the base bind, sets each team line to a bold name with a smaller grey
 * score under it, sets the match date, and opens match.link on click.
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

public final class StoryViewHolder extends BaseMatchViewHolder {
    private final View itemView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView dateView;
    final FeedCardActions provider;

    StoryViewHolder(View itemView, FeedCardActions provider, boolean top) {
        super(itemView, top);

        this.itemView = itemView;
        this.provider = provider;

        titleView = (TextView) itemView.findViewById(R.id.match_cell_team_name_1);
        subtitleView = (TextView) itemView.findViewById(R.id.match_cell_team_name_2);
        dateView = (TextView) itemView.findViewById(R.id.match_cell_date_text);
    }

    /**
     * Unlike MatchViewHolder, the score is always appended: "Ind" and "120/3" give "Ind\n120/3",
     * with the score spans over the last 5 chars, 5..10.
     */
    private static Spanned buildStoryText(Team t) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(t.name);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n" + t.score);
        builder.setSpan(new RelativeSizeSpan(0.7f), builder.length() - t.score.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF929292), builder.length() - t.score.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        MatchItem s = (MatchItem) item;
        titleView.setText(buildStoryText(s.match.team1));
        subtitleView.setText(buildStoryText(s.match.team2));
        // The date string is shown as given, without formatting.
        dateView.setText(s.match.date);
        String url = s.match.link;
        // The link is copied when bound, so the listener keeps the address of the match bound at
        // that time.
        itemView.setOnClickListener(new StoryClickListener(this, url));
    }
}
