package unnamed;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Persistently stores push notifications. The maximum number of notifications which will
 * be loaded and saved is capped. The class is not synchronized, so only one thread should
 * use it at a time.
 */
public final class NotificationStore {

  private final File file;
  private final int maxCount;

  /**
   * Creates a new notification store.
   *
   * @param path The path for the store file.
   * @param maxCount The maximum number of notifications which will be loaded and saved.
   */
  public NotificationStore(String path, int maxCount) {
    file = new File(path);
    this.maxCount = maxCount;
  }

  /**
   * Writes at most maxCount notifications, keeping the newest at the end of the list, and returns
   * whether the whole file was written. The file layout is a zero int, a count, then per
   * notification an action type (or -1), the action's data, the notification type and its data.
   */
  public boolean save(List<PushNotification> notifications) {
    // Cap number of notifications.
    if (notifications.size() > maxCount) {
      // Keeps the last maxCount entries, e.g. 12 notifications with maxCount 10 keeps indices 2 to
      // 11. The list passed in is not changed.
      notifications = notifications.subList(notifications.size() - maxCount, notifications.size());
    }

    DataOutputStream out = null;

    try {
      out = new DataOutputStream(new FileOutputStream(file));

      // Magic number.
      out.writeInt(0);

      // Actual notifications.
      out.writeInt(notifications.size());
      for (PushNotification n : notifications) {
        // Write action.
        PushAction action = n.action;
        if (action == null) {
          // A type of -1 marks a notification with no action; load reads it back as a null action.
          out.writeInt(-1);
        } else {
          // The type value must come before the action's data, because load picks which class to
          // construct from it.
          out.writeInt(action.getType().value);
          action.write(out);
        }

        // Write notification.
        out.writeInt(n.getType().value);
        n.writeTo(out);
      }
    } catch (FileNotFoundException e) {
      // The file could not be opened, so nothing was written and there is nothing to delete.
      return false;
    } catch (IOException e) {
      // A write that fails partway would leave a file that load can't read, so it is removed.
      file.delete();
      return false;
    } finally {
      IoUtils.closeQuietly(out);
    }

    return true;
  }

  /**
   * Loads the saved notifications previously saved via {@link #save(List)}. If
   * less than the configured maximum was previously saved, less will be returned. Conversely, if
   * more than the configured maximum was saved, those at the end of the list will be ignored.
   *
   * @param context Some context.
   * @param factory The notification factory.
   * @return A list of saved notifications. Cannot be null.
   */
  public List<PushNotification> load(Context context, PushNotificationFactory factory) {
    // A missing file gives an empty list. A file with a wrong header, an unknown type or a read
    // error is deleted and also gives an empty list, so one bad file is never retried.
    DataInputStream in = null;

    try {
      in = new DataInputStream(new FileInputStream(file));

      // Magic number.
      if (in.readInt() != 0) {
        // A file that does not start with the zero written by save is treated as unreadable.
        file.delete();
        return new ArrayList<PushNotification>();
      }

      // Actual notifications.
      int count = in.readInt();
      if (count > maxCount) {
        // Only the first maxCount entries are read and the rest of the file is ignored, so a lower
        // maxCount than at save time drops the newest entries.
        count = maxCount;
      }
      final List<PushNotification> notifications = new ArrayList<PushNotification>(count);

      for (int i = 0; i < count; i++) {
        // Read action.
        final PushAction action;
        final int actionType = in.readInt();
        if (actionType == -1) {
          action = null;
        } else {
          NotificationActionType type = NotificationActionType.fromValue(actionType);
          if (type == null) {
            // An unknown action type leaves the stream at an unknown position, so nothing after it
            // can be read and the file is discarded.
            throw new IllegalArgumentException("Invalid notification action type " + actionType);
          }

          switch (type) {
            case SHOW_UI: {
              action = new ShowUiAction(in);
              break;
            }
            case OPEN_URL: {
              action = new OpenUrlAction(in);
              break;
            }
            case SHOW_CLIP_MESSAGE: {
              action = new ClipMessagePushNotification(in);
              break;
            }
            case SHOW_NEWS_ARTICLE: {
              // News article and newsfeed article actions also need the context passed to load.
              action = new ShowArticleAction(context, in);
              break;
            }
            case SHOW_NEWS_DIGEST: {
              action = new ShowNewsDigestAction(in);
              break;
            }
            case SHOW_NEWSFEED_ARTICLE: {
              action = new NewsfeedRequest(context, in);
              break;
            }
            case SHOW_NEWS_CATEGORY: {
              action = new ShowNewsCategoryAction(in);
              break;
            }
            default: {
              throw new IllegalArgumentException(
                  "Could not find notification action for type " + type.toString());
            }
          }
        }

        // Read notification.
        final PushNotification notification;
        final int notificationType = in.readInt();
        NotificationType type = NotificationType.fromValue(notificationType);
        if (type == null) {
          throw new IllegalArgumentException("Invalid notification type " + notificationType);
        }

        if (type == NotificationType.DEFAULT) {
          // Default notifications use the factory's context, not the one passed to load, and need
          // no news dependencies.
          notification = new TextNotificationAction(factory.mContext, in, action);
        } else {
          NewsNotificationDeps deps = factory.mNewsDeps;
          Context factoryContext = factory.mContext;
          switch (type) {
            case NEWS_ARTICLE: {
              notification = new ArticlePushNotification(factoryContext, in, action, deps.services);
              break;
            }
            case NEWS_BAR: {
              notification = new NewsBarNotification(factoryContext, in, action, deps.services);
              break;
            }
            case NEWS_BIG_PIC: {
              notification = new NewsBigPicNotification(factoryContext, in, action, deps.services);
              break;
            }
            case NEWS_TEXT_LIST: {
              notification = new TextListPushNotification(factoryContext, in, action, deps.services);
              break;
            }
            case CLIP_MESSAGE: {
              notification = new ClipMessageNotification(factoryContext, in, action, deps.services);
              break;
            }
            case NEWS_RICH_MEDIA: {
              notification = new RichMediaPushNotification(factoryContext, in, action, deps.services);
              break;
            }
            default: {
              // Types without a case here are treated like unknown types and make the whole file
              // be discarded.
              notification = null;
            }
          }

          if (notification == null) {
            throw new IllegalArgumentException(
                "Could not find notification for type " + type.toString());
          }
        }

        notifications.add(notification);
      }

      return notifications;
    } catch (FileNotFoundException e) {
      return new ArrayList<PushNotification>();
    } catch (IOException e) {
      file.delete();
      return new ArrayList<PushNotification>();
    } catch (IllegalArgumentException e) {
      file.delete();
      return new ArrayList<PushNotification>();
    } finally {
      if (in != null) {
        IoUtils.closeQuietly(in);
      }
    }
  }
}
