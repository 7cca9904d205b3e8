/*
 * Listener for an ad's container attach and detach, action strings, chosen options, and navigation
 * requests with their click data.
 */
package unnamed;

import android.view.View;

/**
 * An ad event listener.
 */
public interface AdCallback {
  void onViewAttached(View adContainer);

  void onAction(String adAction);

  void onOptionSelected(String optionId, PlayerEvent optionLoggingEvent);

  void onNavigate(String uri, boolean inAppBrowser, ClickData clickData);

  void onViewDetached(View adContainer);
}
