/*
 * Feed page for a single clip channel whose id is given at construction. Its feed id is that
 * channel id prefixed with "clip_channel_", and its item source is one ClipChannelLoader, created
 * on first request and reused afterwards.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ClipChannelFeed
  extends FeedFragmentBase
{
  final String channelId;
  private FeedItemSource loader2;
  
  ClipChannelFeed(String paramString, LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, int paramInt)
  {
    super(paramLayoutInflater, paramViewGroup, paramInt);
    channelId = paramString;
    // Runs after channelId is assigned so that the "clip_board" check in setupAdapter can see the
    // id.
    setupAdapter(adapter);
  }
  
  @Override
  public final String getFeedId()
  {
    return "clip_channel_" + channelId;
  }
  
  @Override
  protected final void setupAdapter(ItemAdapter<FeedItem<?>> paramItemAdapter)
  {
    super.setupAdapter(paramItemAdapter);
    // Boards whose channel id starts with "clip_board" register the stats-showing video holder for
    // type 12289, after the base has registered the plain one.
    if ((!TextUtils.isEmpty(channelId)) && (channelId.startsWith("clip_board"))) {
      paramItemAdapter.registerViewType(12289, VideoHolder.showStatsFactory);
    }
  }
  
  @Override
  protected final FeedItemSource createLoader()
  {
    if (loader2 == null) {
      loader2 = new ClipChannelLoader(this);
    }
    return loader2;
  }
  
  @Override
  protected final FeedItemSource getItems()
  {
    return createLoader();
  }
}
