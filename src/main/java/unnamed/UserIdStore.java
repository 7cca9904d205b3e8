/*
 * Supplies a stable user id for the campaign SDK and exposes its preferences, into which the start
 * callback registered by the constructor writes the last launch time. getUserId reads the stored
 * id. Otherwise it takes one from two older preference stores or, failing both, creates a random
 * UUID, and then saves it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.leanplum.Leanplum;

import java.util.UUID;

public final class UserIdStore
{

    private final Object    lock    = new Object();
    private final Context   appContext;
    public final  Lazy<SharedPreferences> prefs;

    public UserIdStore(Context context)
    {
        appContext = context.getApplicationContext();
        prefs = AppContext.getLazyPreferences(PrefName.LEANPLUM);
        Leanplum.addStartResponseHandler(new StartResponseCallback(this));
    }

    public final String getUserId()
    {
        SharedPreferences prefs = this.prefs.get();
        // The lock makes concurrent first calls agree on one saved id instead of each generating
        // its own.
        synchronized (lock)
        {
            String userId = prefs.getString("user_id", null);
            if (userId == null)
            {
                userId = AppContext.getPreferences(PrefName.APPBOY_deprecated).getString("user_id", null);
                if (userId == null)
                {
                    userId = appContext.getSharedPreferences("com.appboy.offline.storagemap", Context.MODE_PRIVATE).getString("last_user", null);
                }
                if (userId == null)
                {
                    userId = UUID.randomUUID().toString();
                }
                prefs.edit().putString("user_id", userId).apply();
            }
            return userId;
        }
    }

    public final boolean hasMinInterval()
    {
        // Because the default is 0, an absent key gives true; only a stored negative value gives
        // false.
        return getMinIntervalHours() >= 0;
    }

    public final int getMinIntervalHours()
    {
        return prefs.get().getInt("min_interval_hours", 0);
    }
}
