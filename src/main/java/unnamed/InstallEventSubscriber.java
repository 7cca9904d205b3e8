/*
 * Bus subscriber that InstallFragment registers while its view exists: a failed push marks the
 * fragment failed and stops its timer, and a DefaultLocalizer event makes the fragment report its
 * failure reason.
 */
package unnamed;

final class InstallEventSubscriber {
    final InstallFragment install;

    InstallEventSubscriber(InstallFragment install) {
        this.install = install;
    }

    @Subscribe
    public void onPingResult(PushResult event) {
        if (!event.succeeded) {
            install.pushFailed = true;
            install.progressTimer.reset();
            // The static slot holds at most one ping, so a repeat failure while one is pending
            // starts nothing; the result reaches the fragment through onPingResult.
            if (InstallFragment.pendingPing == null) {
                InstallFragment.pendingPing = new PingRequest("http://thumbnails.example/ping");
                InstallFragment.pendingPing.listener = install;
                AppContext.getRequestQueue().add(InstallFragment.pendingPing);
            }
        }
    }

    @Subscribe
    public void onRetryEvent(DefaultLocalizer event) {
        install.reportFailure();
    }
}
