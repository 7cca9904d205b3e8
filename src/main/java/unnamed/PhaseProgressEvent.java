package unnamed;

/** Progress of a multi-phase operation: level, phase, counts and times. */
public final class PhaseProgressEvent {
    public final PhaseProgressLevel level;
    public final int count;
    public final ProgressEventPhase phase;
    public final String name;
    public final long first;
    public final long second;
    public final long timestamp;

    public PhaseProgressEvent(PhaseProgressLevel level, int count, ProgressEventPhase phase, String name, long first, long second,
                              long timestamp) {
        this.level = level;
        this.count = count;
        this.phase = phase;
        this.name = name;
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
    }
}
