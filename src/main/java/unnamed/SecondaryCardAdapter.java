package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class SecondaryCardAdapter extends BaseViewHolderFactory {

  public SecondaryCardAdapter(CardClickListener2 host, ItemBindCallback placeholder) {
    super(host, placeholder);
  }

  /**
   * Same as the primary adapter but inflates a different layout for FeedItem2.VIEW_TYPE; other
   * types fall through to the base factory.
   */
  @Override public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseItemHolder holder;
    if (viewType == FeedItem2.VIEW_TYPE) {
      View view =
              LayoutInflater.from(parent.getContext()).inflate(R.layout.news_card_detail_main, parent, false);
      holder = new DetailCardViewHolder(view, placeholder, host);
    } else {
      holder = super.onCreateViewHolder(parent, viewType);
    }
    return holder;
  }
}
