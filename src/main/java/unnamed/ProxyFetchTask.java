/*
 * Looks up the system proxy address off the UI thread and hands the result to ProxyManager.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

final class ProxyFetchTask extends AsyncTask<Void, Void, ProxyAddress> {
    private final Context context;

    public ProxyFetchTask(Context context) {
        this.context = context;
    }

    @Override
    protected final ProxyAddress doInBackground(Void[] params) {
        return ProxyUtils.getProxyAddress();
    }

    @Override
    protected final void onPostExecute(ProxyAddress proxy) {
        // Only the task ProxyManager started last may publish its result. It clears the slot and
        // queues message 1 with retry 0 after 10 ms, so the handler applies the pending or fetched
        // proxy with force.
        if (ProxyManager.proxyFetchTask == this) {
            ProxyManager.fetchedProxy = proxy;
            ProxyManager.proxyFetchTask = null;
            ProxyManager.handler.sendEmptyMessageDelayed(1, 10);
        }
    }
}
