/*
 * Passes a normal feed's load results and errors straight to a wrapped DataCallback, reusing the
 * same list without copying it. A null wrapped callback drops both.
 */
package unnamed;

import java.util.List;

final class FeedLoadCallback
  implements DataCallback
{
  final DataCallback callback;
  final NormalFeed feed;
  
  FeedLoadCallback(NormalFeed paramNormalFeed, DataCallback paramDataCallback)
  {
    this.feed = paramNormalFeed;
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
    if (callback != null) {
      callback.onSuccess(paramList);
    }
  }
}
