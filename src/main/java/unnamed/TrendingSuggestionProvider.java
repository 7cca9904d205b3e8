/*
 * Holds the trending search suggestions shown to observers. The lazily created singleton registers
 * for suggestion settings, search engine and discover settings changes, and fetches at once. Two
 * flags gate every fetch: enabled, for a default engine that UrlUtils.isGoogleSearch accepts, and
 * trendingEnabled, for a discover option. Each TrendingRequest fills the list on completion and
 * re-arms refreshTask for 30 minutes later. Turning either flag off cancels the refresh and clears
 * the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrendingSuggestionProvider implements SettingsObserver, SearchEngineListener
{
  private static final String TAG = TrendingSuggestionProvider.class.getSimpleName();

  static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(30);

  final List<Suggestion> suggestions = new ArrayList<>();
  public final ListenerSet<SuggestionsObserver> observers = new ListenerSet<>();
  private final String defaultLocale = LocaleManager.getLanguageCode();
  final Runnable refreshTask = new TrendingSuggestionProvider$1(this);
  final ValueObserver<Suggestions> listener = new TrendingSuggestionProvider$2(this);

  String locale;// null == default
  /**
   * The request whose response is accepted. It is replaced when a new one is made and cleared when
   * it completes.
   */
  TrendingRequest request;
  boolean enabled;
  boolean trendingEnabled;

  private static TrendingSuggestionProvider instance;

  public static TrendingSuggestionProvider getInstance()
  {
    if (instance == null)
      instance = new TrendingSuggestionProvider();
    return instance;
  }

  public static void release()
  {
  }

  @SuppressLint("StaticFieldLeak")
  private TrendingSuggestionProvider()
  {
    enabled = isSearchEnabled();
    trendingEnabled = ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getData())
        .hasOption(16777216);

    AppContext.getSuggestionsObservable().addListener(listener);
    SearchEngineManager.getInstance().addListener(this);
    DiscoverCategoriesSetting.getInstance().addObserver(this);
    this.requestSuggestions(false);
  }

  final void requestSuggestions(boolean forced)
  {
    if (!trendingEnabled)
    {
      return;
    }
    if (!enabled)
    {
      return;
    }

    // Without forcing, a pending request blocks a new one. Forcing replaces it, so the old
    // response is then ignored.
    if (forced || request == null)
    {
      Uri.Builder builder = Uri.parse("https://www.google.com/complete/search").buildUpon();
      builder.appendQueryParameter("client", "YOUR_CLIENT_ID");

      // An empty or null locale falls back to the device language read at construction.
      String language = !TextUtils.isEmpty(locale) ? locale : defaultLocale;
      builder.appendQueryParameter("hl", StringUtils.nullToEmpty(language));
      builder.appendQueryParameter("q", "");

      String url = builder.toString();

      request = new TrendingRequest(this, url);
      AppContext.getRequestQueue().add(request);

      // The new request's completion re-arms the refresh, so any queued one is dropped.
      UiThreads.cancel(refreshTask);
    }
  }

  final void notifyObservers()
  {
    for (SuggestionsObserver observer : observers)
    {
      observer.onSuggestionsChanged();
    }
  }

  private static boolean isSearchEnabled()
  {
    SearchEngineEntry searchEngine = SearchEngineManager.getInstance().defaultEngine;
    return searchEngine != null && UrlUtils.isGoogleSearch(searchEngine.getUrl());
  }

  final void clearSuggestions()
  {
    // Observers hear nothing when the list is already empty.
    if (!suggestions.isEmpty())
    {
      suggestions.clear();
      notifyObservers();
    }
  }

  @Override
  public final void onEngineAdded(SearchEngineEntry engine)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onDefaultChanged(SearchEngineEntry newDefault, SearchEngineEntry oldDefault)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onEngineRemoved(SearchEngineEntry engine)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onEngineChanged(SearchEngineEntry engine)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onLoaded()
  {
    onSearchEngineChanged();
  }

  final void onSearchEngineChanged()
  {
    // Acts only on a real change of state: disabling cancels the refresh and clears the list,
    // while enabling fetches at once.
    if (enabled != isSearchEnabled())
    {
      enabled = !enabled;

      if (!enabled)
      {
        UiThreads.cancel(refreshTask);
        clearSuggestions();
      }
      else
      {
        requestSuggestions(false);
      }
    }
  }

  @Override
  public final void onSettingsChanged(boolean integrated)
  {
    boolean enabledNow = ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getData())
        .hasOption(16777216);
    // Same pattern for the discover option: only a change of the flag clears or fetches.
    if (trendingEnabled != enabledNow)
    {
      trendingEnabled = !trendingEnabled;

      if (!trendingEnabled)
      {
        UiThreads.cancel(refreshTask);
        clearSuggestions();
      }
      else
      {
        requestSuggestions(false);
      }
    }
  }

  public final String getTopSuggestion()
  {
    // Null when no suggestions are held.
    return suggestions.isEmpty() ? null : suggestions.get(0).getString();
  }
}
