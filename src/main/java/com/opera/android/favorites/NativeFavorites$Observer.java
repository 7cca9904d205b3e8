/*
 * Callbacks that native favorites code invokes on add, change, move, removal, partner activation,
 * load and readiness; subclasses supply the handling.
 */
package com.opera.android.favorites;

import unnamed.UsedByNative;

public abstract class NativeFavorites$Observer {
    /**
     * Registration token set by NativeFavorites.addObserver and reset to 0 by removeObserver.
     */
    long handle;

    @UsedByNative
    public abstract void onAdded(long id, long parentId, int index);

    @UsedByNative
    public abstract void onChanged(long id, long parentId, int index, int changeMask);

    @UsedByNative
    public abstract void onLoaded();

    @UsedByNative
    public abstract void onMoved(long id, long oldParentId, int oldIndex, long newParentId, int newIndex);

    @UsedByNative
    public abstract void onPartnerContentActivated(long id, long parentId);

    @UsedByNative
    public abstract void onReady();

    @UsedByNative
    public abstract void onRemoved(long id, long parentId, int index, int changeMask, boolean removedByUser);

}
