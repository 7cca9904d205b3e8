/*
 * Declares a binder interface that posts and cancels notifications for a package by id and tag;
 * each call can throw RemoteException.
 */
package unnamed;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

public interface NotificationService extends IInterface {

    void cancelAllFromPackage(String pkg) throws RemoteException;

    void cancelNotification(String pkg, int id, String tag) throws RemoteException;

    void postNotification(String pkg, int id, String tag, Notification notification)
            throws RemoteException;

}
