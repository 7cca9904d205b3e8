package unnamed;

/**
 * Hears a seconds countdown (the choose-your-own-ad chooser's timer): every tick with the seconds
 * left, then its end.
 */
public interface CountdownTimerCallback {
    void onTimerTick(int secondsRemaining);

    void onTimerFinished();
}
