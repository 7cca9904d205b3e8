/*
 * Base class for per-channel push token providers. Each owns a PushTaskState backed by its own
 * SharedPreferences file, named "fcm_" plus the sender id unless a name is given, and forwards
 * every token it receives to its TokenListeners. updateEnabled turns the subclass's isEnabled
 * answer into a REGISTER or UNREGISTER task.
 */
package unnamed;

import android.content.Context;

public abstract class PushProvider implements PushTokenReceiver {
    private boolean lastEnabled;
    private boolean firstRun = true;
    final ListenerSet<TokenListener> listeners = new ListenerSet<>();
    protected final Context context;
    final PushTaskState state;
    final String senderId;

    protected PushProvider(Context context, String senderId) {
        this(context, senderId, "fcm_" + senderId);
    }

    @Deprecated
    protected PushProvider(Context context, String senderId, String prefName) {
        this.context = context.getApplicationContext();
        this.state = new PushTaskState(context.getSharedPreferences(prefName, Context.MODE_PRIVATE), senderId, this);
        this.senderId = senderId;
    }

    public final void setTaskState(int state) {
        this.state.setState(state);
    }

    @Override
    public void onToken(String senderId, String token) {
        for (TokenListener listener : this.listeners) {
            listener.onTokenChanged(token);
        }
    }

    public abstract boolean isEnabled();

    void updateEnabled() {
        boolean enabled = this.isEnabled();
        // firstRun forces a task on the first call even when the provider starts disabled, so a
        // disabled provider still issues one UNREGISTER. After that, repeated calls with the same
        // answer do nothing.
        if (this.lastEnabled != enabled || this.firstRun) {
            this.firstRun = false;
            this.lastEnabled = enabled;
            this.setTaskState(enabled ? TokenTaskState.REGISTER : TokenTaskState.UNREGISTER);
        }
    }
}
