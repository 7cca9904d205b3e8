/*
 * Polls the proxy over and over while its current port is zero or more; once the port goes
 * negative, sets it to -1.
 */
package unnamed;

import com.opera.android.turbo.TurboProxy;

final class PollThread extends Thread {
    final TurboStartTask owner;

    PollThread(TurboStartTask owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void run() {
        while (TurboProxy.getCurrentPort(owner.proxy) >= 0) {
            TurboProxy.poll(owner.proxy);
        }
        TurboProxy.setPort(owner.proxy, -1);
    }
}
