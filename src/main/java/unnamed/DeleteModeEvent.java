package unnamed;

/**
 * Posted to make the downloads screen enter its low storage delete mode.
 */
public final class DeleteModeEvent {}
