/*
 * Fetches and applies trending search suggestions for TrendingSuggestionProvider. A response is
 * decoded with its charset and parsed from the completion JSON into plain strings. These are
 * tagged with trending types and copied into the owner's list before observers are notified. Only
 * the request the owner currently tracks is parsed and re-arms the next refresh; responses of
 * replaced requests are dropped. Errors take the same path with no list, so the refresh is still
 * re-armed.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import com.opera.android.autocomplete.Suggestion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

final class TrendingRequest extends HttpRequest
{
  final TrendingSuggestionProvider owner;

  TrendingRequest(TrendingSuggestionProvider provider, String url)
  {
    super(url, HttpMethod2.GET, TaskConfig.DEFAULT);
    this.owner = provider;
  }

  /**
   * Returns the first String element of a nested array, or null when it holds none.
   */
  private static String findFirstString(JSONArray sublist) throws JSONException
  {
    int sublistLength = sublist.length();
    for (int i = 0; i < sublistLength; i++)
    {
      Object nestedItem = sublist.get(i);
      if (nestedItem instanceof String)
      {
        return (String) nestedItem;
      }
    }
    return null;
  }

  private static List<String> parseSuggestions(String response)
  {
    List<String> suggestions = new ArrayList<>();
    try
    {
      // Reads the response as an array whose first quoted string is the query and whose next array
      // holds the suggestions. Example: ["", ["a", ["b", 1], 2]] skips the empty query and yields
      // a and b. The 2 is neither a string nor an array and is dropped.
      JSONTokener tokener = new JSONTokener(response);

      // get query (first string item in array)
      tokener.skipPast("\"");
      tokener.nextString('"');

      // get suggestions
      tokener.skipTo('[');

      Object object = tokener.nextValue();
      if (object instanceof JSONArray)
      {
        JSONArray normalList = (JSONArray) object;
        int listLength = normalList.length();
        for (int i = 0; i < listLength; i++)
        {
          Object item = normalList.get(i);
          String suggestion = null;
          if (item instanceof String)
          {
            suggestion = (String) item;
          }
          else if (item instanceof JSONArray)
          {
            JSONArray sublist = (JSONArray) item;
            suggestion = findFirstString(sublist);
          }

          // Empty and missing texts are skipped.
          if (!TextUtils.isEmpty(suggestion))
          {
            suggestions.add(suggestion);
          }
        }


        // The failure event is posted when the array is empty or holds nothing usable. A non-array
        // value or malformed JSON just returns the strings gathered so far, without an event.
        if (listLength == 0 || suggestions.isEmpty())
        {
          EventBus.post(new TrendingFailedEvent(FailureReason.EMPTY_RESULT));
        }
      }
    }
    catch (JSONException e)
    {
    }

    return suggestions;
  }

  private void onResult(List<String> list)
  {
    // Only the tracked request clears itself and re-arms the 30-minute refresh. Cancelling first
    // keeps a single refresh pending.
    if (this.owner.request == this)
    {
      this.owner.request = null;

      UiThreads.cancel(this.owner.refreshTask);
      UiThreads.postDelayed(this.owner.refreshTask, TrendingSuggestionProvider.REFRESH_INTERVAL_MS);
    }

    if (list != null)
    {
      // A null list, from an error or a dropped response, leaves the suggestions untouched. A
      // list, even an empty one, replaces them only while both search and trending are enabled.
      if (this.owner.enabled && this.owner.trendingEnabled)
      {
        owner.suggestions.clear();
        owner.suggestions.addAll(changeList(list));
        owner.notifyObservers();
      }
    }
  }

  /**
   * Converts the texts into suggestions. The first text and up to three random other ones
   * are marked as trending, alternating between TrendingType#TRENDING_HOT and
   * TrendingType#TRENDING in list order; all other ones get TrendingType#NONE.
   */
  private static List<Suggestion> changeList(List<String> initial)
  {
    List<Suggestion> newList = new ArrayList<>(initial.size());
    if (!initial.isEmpty())
    {
      Set<String> setSuggestions = new HashSet<>(4);
      setSuggestions.add(initial.get(0));

      if (initial.size() > 1)
      {
        List<String> toShuffle = new ArrayList<>(initial.subList(1, initial.size()));
        // Seeding with the list's hash makes the same list always pick the same extras. With texts
        // a, b, c, d, e, f, the set holds a plus three of b to f, and in list order those are
        // tagged hot, trending, hot, trending.
        Collections.shuffle(toShuffle, new Random(initial.hashCode()));
        setSuggestions.addAll(toShuffle.subList(0, Math.min(3, toShuffle.size())));
      }

      boolean toggle = true;

      for (String suggestionText : initial)
      {
        TrendingType type;
        // Repeated texts each match the set and each flip the toggle.
        if (setSuggestions.contains(suggestionText))
        {
          type = toggle ? TrendingType.TRENDING_HOT : TrendingType.TRENDING;
          toggle = !toggle;
        }
        else
        {
          type = TrendingType.NONE;
        }

        newList.add(new Suggestion(SuggestionType.TRENDING_SEARCH, type, "", suggestionText, 100));
      }
    }
    return newList;
  }

  private static List<String> parseResponse(HttpResponse response)
  {
    byte[] bytes = response.getBody();
    // A missing body gives null, which onResult treats like an error.
    if (bytes == null)
    {
      return null;
    }

    String encoding = ResponseCharsets.getCharset(response);

    String string = null;
    try
    {
      // Falls back to the platform default charset when none is given or the named one is
      // unsupported.
      string = encoding != null ? new String(bytes, encoding) : new String(bytes);
    }
    catch (UnsupportedEncodingException e)
    {
    }

    if (string == null)
    {
      string = new String(bytes);
    }
    return parseSuggestions(string);
  }

  @Override
  protected final void setSink(HeaderEditor editor)
  {
    super.setSink(editor);
    // Both headers ask caches not to serve a stored answer, so each refresh reaches the server.
    editor.setHeader("Pragma", "no-cache");
    editor.setHeader("Cache-Control", "no-cache");
  }

  @Override
  protected final boolean onConnected(CompressionMode2 cmode, boolean offline)
  {
    // Returns true only for NO_COMPRESSION.
    return cmode == CompressionMode2.NO_COMPRESSION;
  }

  @Override
  protected final boolean onResponse(HttpResponse response) throws IOException
  {
    List<String> results = null;
    // Responses of replaced requests are not parsed and pass null on.
    if (this.owner.request == this)
    {
      results = parseResponse(response);
    } // else suggestions aborted

    onResult(results);
    return true;
  }

  @Override
  protected final void onError(boolean canceled, String tag)
  {
    onResult(null);
  }
}
