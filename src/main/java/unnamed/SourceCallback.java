/*
 * Timeout listener that calls deactivate on its source at each tick; ObservableSource connects one
 * to its RetryTimer.
 */
package unnamed;

final class SourceCallback implements TimeoutListener {
    final ObservableSource source;
    private SourceCallback(ObservableSource s) { source = s;
        
        }
    SourceCallback(ObservableSource s, byte ignored) { this(s);
        
        }
    @Override
    public final void onTick() { source.deactivate();
        
        }
    }
