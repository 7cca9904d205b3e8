/*
 * Background job that sends a broadcast to another app's news push receiver at most once a day,
 * unless forced. The owner supplies the preferences that hold the time of the last poke. That time
 * is written only after the broadcast has been sent.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

final class NewsPokeTask implements Runnable {
    private final OperaNewsPoker owner;
    private final boolean force;

    NewsPokeTask(OperaNewsPoker owner, boolean force) {
        this.owner = owner;
        this.force = force;
    }

    @Override
    public final void run() {
        OperaNewsPoker operaNewsPoker = this.owner;
        boolean force = this.force;
        long currentTimeMillis = System.currentTimeMillis();
        // With no stored time, the default 0 lets the check pass. After a poke at time T, the next
        // unforced poke goes out only once the current time is past T + 86,400,000 ms.
        if (operaNewsPoker.getPrefs().getLong("opnews_last_poke_ts", 0) + TimeUnit.DAYS.toMillis(1) < currentTimeMillis || force) {
            Intent intent = new Intent("com.opera.android.action.POKE");
            intent.setClassName("com.opera.app.news", "com.opera.android.news.push.NewsPushSystemReceiver");
            intent.putExtra("referrer", "mini");
            intent.putExtra("uptime", SystemClock.uptimeMillis());
            // The receiver gets the broadcast even if its app has never been started.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            AppContext.getContext().sendBroadcast(intent);
            operaNewsPoker.getPrefs().edit().putLong("opnews_last_poke_ts", currentTimeMillis).apply();
        }
    }
}
