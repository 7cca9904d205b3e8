/*
 * Abstract push content source whose subclasses load notifications or a personality result and
 * deliver it through a callback.
 */
package unnamed;

import java.util.List;

public abstract class NewsPushProvider2 {
    protected PushNotificationFactory factory = new PushNotificationFactory(AppContext.getContext());

    NewsPushProvider2() {
    }

    public abstract void loadNotifications(ValueConsumer<List<PushNotification>> callback2);

    public abstract void loadPersonality(ValueConsumer<PushResult2> callback2);
}
