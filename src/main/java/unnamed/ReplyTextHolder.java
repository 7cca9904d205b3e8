/*
 * Row holder that shows a Tag2's name in a single title view. The card factory and the list
 * factory differ only in the layout they inflate, and a tap on the row itself triggers nothing.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.StylingTextView;

public final class ReplyTextHolder
  extends FeedViewHolder<Tag2>
{
  public static final HolderFactory<ReplyTextHolder> CARD_FACTORY = (paramLayoutInflater, paramViewGroup) -> new ReplyTextHolder(paramLayoutInflater.inflate(R.layout.reply_text_card, paramViewGroup, false));
  public static final HolderFactory<ReplyTextHolder> LIST_FACTORY = (paramLayoutInflater, paramViewGroup) -> new ReplyTextHolder(paramLayoutInflater.inflate(R.layout.reply_text_list_item, paramViewGroup, false));
  private StylingTextView titleView;
  
  private ReplyTextHolder(View paramView)
  {
    super(paramView, 0, 0);
    titleView = ((StylingTextView)paramView.findViewById(R.id.reply_text_title));
  }
  
  @Override
  public final void bindItem(FeedItem<Tag2> paramItem2, boolean paramBoolean)
  {
    FeedItem localFeedItem = (FeedItem)paramItem2;
    super.bindItem(localFeedItem, paramBoolean);
    Tag2 localTag2 = (Tag2)localFeedItem.data;
    // The title is set on every bind, so a recycled row never keeps a previous tag's name.
    titleView.setText(localTag2.name);
  }
  
  @Override
  public final void onItemClicked() {}
}
