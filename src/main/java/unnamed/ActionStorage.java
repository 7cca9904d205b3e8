/*
 * Persists two lists of push notifications, pending and active, each in its own NotificationStore
 * under the shared files-dir prefix. Each store is created on first use. Every read and write
 * locks on that list's own Lazy holder, so pending and active calls never wait on each other.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class ActionStorage extends BaseNotificationHandler {
   private final Lazy<NotificationStore> pendingStore = new Lazy() {
      @Override
      protected final Object compute() {
         return new NotificationStore(BaseNotificationHandler.filesDirPrefix + "pending", 4);
      }
   };
   private final Lazy<NotificationStore> activeStore = new Lazy() {
      @Override
      protected final Object compute() {
         return new NotificationStore(BaseNotificationHandler.filesDirPrefix + "active", 100);
      }
   };

   public ActionStorage(Context context, PushNotificationFactory factory) {
      super(context, factory);
   }

   public final List<PushNotification> getPending() {
      synchronized(this.pendingStore) {
         return this.pendingStore.get().load(this.context, this.factory);
      }
   }

   public final void setPending(List<PushNotification> notifications) {
      // Trims the caller's list in place from the front, so the oldest entries go first. With six
      // entries, the items at indexes 0 and 1 are removed and each is posted as an event built
      // with enabled false; the remaining four are then saved.
      while(notifications.size() > 4) {
         PushNotification dropped = notifications.remove(0);
         EventBus.postOrDefer((new RequestConfigBuilder(LevelKind.LEVEL_1, dropped)).withListener(CategoryKind.VARIANT_2).withEnabled(false).config);
      }

      synchronized(this.pendingStore) {
         this.pendingStore.get().save(notifications);
      }
   }

   public final List<PushNotification> getActive() {
      synchronized(this.activeStore) {
         return this.activeStore.get().load(this.context, this.factory);
      }
   }

   public final void setActive(List<PushNotification> notifications) {
      synchronized(this.activeStore) {
         this.activeStore.get().save(notifications);
      }
   }
}
