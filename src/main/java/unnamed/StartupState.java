package unnamed;

/** Whether the browser process has finished starting, and whether its saved session is restored. */
public final class StartupState {
    public boolean ready;
    public boolean sessionReady;

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
