/*
 * Forwards a clip channel's load result to a wrapped DataCallback. On success the item list is
 * first copied into a new LinkedList; errors pass through unchanged. A null wrapped callback makes
 * both outcomes no-ops.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

final class ChannelLoadCallback
  implements DataCallback
{
  final DataCallback callback;
  final ClipChannelFeed channel;
  
  ChannelLoadCallback(ClipChannelFeed paramClipChannelFeed, DataCallback paramDataCallback)
  {
    this.channel = paramClipChannelFeed;
    this.callback = paramDataCallback;
  }
  
  @Override
  public final void onError(int paramInt, String paramString)
  {
    if (callback != null) {
      callback.onError(paramInt, paramString);
    }
  }
  
  @Override
  public final void onSuccess(List<FeedItem<?>> paramList)
  {
    LinkedList localLinkedList = new LinkedList();
    localLinkedList.addAll(paramList);
    if (callback != null) {
      callback.onSuccess(localLinkedList);
    }
  }
}
