package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.AudienceNetworkActivity;

/**
 * A full-screen ad view that an ad activity shows: it sets itself up from the activity's launch
 * intent and saved state.
 */
public interface AdActivityView {
    void initialize(Intent intent, Bundle savedInstanceState, AudienceNetworkActivity activity);
}
