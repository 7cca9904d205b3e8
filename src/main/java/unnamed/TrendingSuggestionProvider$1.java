/*
 * Refresh task: each run requests suggestions without forcing, so it does nothing while a request
 * is pending or while either flag is off.
 */
package unnamed;

final class TrendingSuggestionProvider$1 implements Runnable
{
  final TrendingSuggestionProvider provider;

  TrendingSuggestionProvider$1(TrendingSuggestionProvider provider)
  {
    this.provider = provider;
  }

  @Override
  public final void run()
  {
    provider.requestSuggestions(false);
  }
}
