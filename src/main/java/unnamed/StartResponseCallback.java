/*
 * Stores the current wall-clock time as "last_launch_time_ms" in the user id store's preferences
 * each time the campaign SDK reports a successful start; a failed start changes nothing.
 */
package unnamed;

import com.leanplum.callbacks.StartCallback;

final class StartResponseCallback extends StartCallback
{

    final UserIdStore owner;

    StartResponseCallback(UserIdStore owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResponse(boolean successful)
    {
        if (successful)
        {
            owner.prefs.get().edit().putLong("last_launch_time_ms", System.currentTimeMillis()).apply();
        }
    }
}
