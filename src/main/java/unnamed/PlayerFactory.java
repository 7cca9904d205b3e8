package unnamed;

import android.content.Context;

/**
 * Makes the library players that a native video engine plays with.
 */
public final class PlayerFactory {
    private final Context context;

    private PlayerFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PlayerFactory create(Context context) {
        return new PlayerFactory(context);
    }

    public VideoPlayer newPlayer() {
        return new VideoPlayer(context);
    }
}
