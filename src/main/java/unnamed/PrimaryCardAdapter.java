/*
 * View holder factory that builds detail card holders from the news_card_detail layout for feed
 * items and hands every other view type to the base factory. The inflated view is not attached to
 * the parent, which leaves attaching it to the caller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class PrimaryCardAdapter extends BaseViewHolderFactory {

  public PrimaryCardAdapter(CardClickListener2 host, ItemBindCallback placeholder) {
    super(host, placeholder);
  }

  /**
   * Only FeedItem2.VIEW_TYPE gets the primary detail layout; every other type goes to the base
   * factory.
   */
  @Override public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseItemHolder holder;
    if (viewType == FeedItem2.VIEW_TYPE) {
      View view =
              LayoutInflater.from(parent.getContext()).inflate(R.layout.news_card_detail, parent, false);
      holder = new DetailCardViewHolder(view, placeholder, host);
    } else {
      holder = super.onCreateViewHolder(parent, viewType);
    }
    return holder;
  }
}
