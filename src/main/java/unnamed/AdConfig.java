package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.AudienceNetworkActivity;

/**
 * A rendered ad that is driven by an {@link AudienceNetworkActivity}.
 */
public interface AdConfig {
  /**
   * Called when the activity is created.
   *
   * @param intent             activity launch intent
   * @param savedInstanceState bundle with the activity's last saved instance state
   * @param activity           outer activity
   */
  void onCreate(Intent intent, Bundle savedInstanceState, AudienceNetworkActivity activity);

  /**
   * Restore the state of the ad from a saved bundle.
   *
   * @param savedInstanceState the saved state.
   */
  void restoreState(Bundle savedInstanceState);

  /**
   * Set the ad event listener.
   *
   * @param listener ad event listener.
   */
  void setListener(AdCallback listener);

  /**
   * Shows or hides the ad.
   */
  void setVisible(boolean visible);

  /**
   * Sets whether closing the ad also finishes the hosting activity.
   */
  void setFinishOnClose(boolean finishOnClose);

  void onDestroy();
}
