package unnamed;

/**
 * Tells its observers that what they draw has changed (FavoriteGridView redraws its children).
 */
public final class ChangeNotifier {
    private final ListenerSet<Callback2<Object>> observers = new ListenerSet<>();

    public final void addObserver(Callback2<Object> observer) {
        observers.add(observer);
    }
}
