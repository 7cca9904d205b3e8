/*
 * Watches suggestion settings. When a non-null value brings a language different from the stored
 * locale, it stores the language, clears the current suggestions and forces a new request, even
 * over a pending one. onReset adds the provider's listener to the observable again.
 */
package unnamed;

import android.text.TextUtils;

final class TrendingSuggestionProvider$2 implements ValueObserver
{
  final TrendingSuggestionProvider provider;

  TrendingSuggestionProvider$2(TrendingSuggestionProvider provider)
  {
    this.provider = provider;
  }

  @Override
  public final void onValueChanged(Object o)
  {
    Suggestions value = (Suggestions) o;
    if (value != null)
    {
      String l = value.language.language;
      if (!TextUtils.equals(provider.locale, l))
      {
        provider.locale = l;
        provider.clearSuggestions();
        provider.requestSuggestions(true);
      }
    }
  }

  @Override
  public final void onReset()
  {
    AppContext.getSuggestionsObservable().addListener(provider.listener);
  }
}
