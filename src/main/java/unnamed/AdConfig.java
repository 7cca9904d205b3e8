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
   * Saves the state of the ad into the activity's bundle.
   *
   * @param savedInstanceState the bundle to save into.
   */
  void onSaveInstanceState(Bundle savedInstanceState);

  /**
   * Set the ad event listener.
   *
   * @param listener ad event listener.
   */
  void setListener(AdCallback listener);

  /**
   * The ad pauses: something (such as the ad reporting flow) shows over it, or its activity pauses.
   */
  void onPause(boolean visible);

  /**
   * The ad resumes; the flag: whether closing the ad also finishes the hosting activity.
   */
  void onResume(boolean finishOnClose);

  void onDestroy();
}
