/*
 * Recommendation card holder that also drives a footer feedback bar found by the compact_footer
 * id, binding and resetting it together with the card.
 */
package unnamed;

import android.view.View;

public final class DetailCardViewHolder extends RecommendationCardHolder {
  private final FeedbackBar footerHolder;

  public DetailCardViewHolder(View view, FeedCardActions placeholder,
                              CardClickListener2 host) {
    super(view, placeholder, host, false);
    // The footer bar gets no container or text icon, only the footer view.
    footerHolder = new FeedbackBar(null, null, view.findViewById(R.id.compact_footer));
  }

  @Override public final void onUnbind() {
    super.onUnbind();
    footerHolder.reset();
  }

  @Override public final void bind(AdapterItem item) {
    super.bind(item);
    // Cast assumes every item bound here is a FeedItem2.
    footerHolder.bind(null, (FeedItem2) item);
  }
}
