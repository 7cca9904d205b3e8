package unnamed;

import android.content.Intent;

/**
 * Something other than an activity or a fragment that starts activities for a result
 * (ActivityResultStarter).
 */
public interface ResultHost {
    void startActivityForResult(Intent intent, int requestCode);
}
