/*
 * Keeps the tracker's session in step with the device-id loader. Each new value replaces
 * currentSession, rebuilds sessionInfo under sessionLock or clears it for null, and schedules the
 * info sender, plus the events sender once the tracker is ready. On reset the observer registers
 * itself again with the same loader.
 */
package unnamed;

final class SessionObserver implements ValueObserver {

    final NewsFeedTracker outer;
    final DeviceIdLoader source;

    SessionObserver(NewsFeedTracker tracker, DeviceIdLoader loader) {
        outer = tracker;
        source = loader;
    }

    @Override
    public final void onReset() {
        source.observe(this);
    }

    @Override
    public final void onValueChanged(Object obj) {
        DeviceIdRequest id = (DeviceIdRequest)obj;
        outer.currentSession = id;
        synchronized (outer.sessionLock) {
            if (outer.currentSession != null) {
                outer.sessionInfo = SessionParamsBuilder.buildSessionParams(outer.currentSession);
            } else {
                outer.sessionInfo = null;
            }
        }
        if (outer.ready) {
            outer.eventsSender.schedule(false);
        }
        outer.infoSender.schedule(false);
    }

}
