/*
 * Parcelable snapshot of a bookmark entry holding its id, title and folder flag. writeToParcel
 * writes the folder flag, id and title in that order, and subclasses append their own fields.
 * CREATOR reads those three values back, uses the flag to pick the folder or item subclass, and
 * hands the rest of the parcel to it. Equality is by id against any BookmarkEntry, and getParent
 * searches from the bookmark manager's root.
 */
package com.opera.android.bookmarks;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppContext;
import unnamed.BookmarkEntry;
import unnamed.BookmarkFolder;
import unnamed.BookmarkItem;
import unnamed.BookmarkUtils;

public abstract class SimpleBookmark implements Parcelable, BookmarkEntry {

	public static final Parcelable.Creator<SimpleBookmark> CREATOR = new Parcelable.Creator() {
		@Override
		public final Object createFromParcel(Parcel parcel) {
			// The read order must match writeToParcel: flag, id, title, then the subclass fields.
			boolean isFolder = readBoolean(parcel);
			long bookmarkId = parcel.readLong();
			String title = parcel.readString();
			return isFolder
						   ? SimpleBookmarkFolder.fromParcel(parcel, bookmarkId, title)
						   : SimpleBookmarkItem.fromParcel(parcel, bookmarkId, title);
		}

		@Override
		public final Object[] newArray(int i) {
			return new SimpleBookmark[i];
		}
	};
	private final long bookmarkId;
	private final boolean folder;
	private final String title;

	SimpleBookmark(long id, String title, boolean folder) {
		this.bookmarkId = id;
		this.title = title;
		this.folder = folder;
	}

	/**
	 * Copies a folder's whole subtree through copyOf, whereas copyOfBookmark below copies a folder
	 * without its children.
	 */
	public static SimpleBookmark fromBookmark(BookmarkEntry bookmark) {
		return bookmark.isFolder()
				? SimpleBookmarkFolder.copyOf((BookmarkFolder) bookmark)
				: SimpleBookmarkItem.copyOf((BookmarkItem) bookmark);
	}

	protected static void writeBoolean(Parcel parcel, boolean value) {
		// Booleans are sent as an int, 1 for true and 0 for false; readBoolean treats any value
		// other than 1 as false.
		parcel.writeInt(value ? 1 : 0);
	}

	protected static boolean readBoolean(Parcel parcel) {
		return parcel.readInt() == 1;
	}

	public static SimpleBookmark copyOfBookmark(BookmarkEntry bookmark) {
		return bookmark.isFolder()
				? SimpleBookmarkFolder.duplicate((BookmarkFolder) bookmark)
				: SimpleBookmarkItem.duplicate((BookmarkItem) bookmark);
	}

	@Override
	public final boolean isFolder() {
		return this.folder;
	}

	@Override
	public boolean isInFolder(BookmarkFolder parent) {
		return BookmarkUtils.contains(parent, this);
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public long getId() {
		return this.bookmarkId;
	}

	@Override
	public BookmarkFolder getParent() {
		BookmarkFolder root = AppContext.getBookmarkManager().getRoot();
		// The parent is found by searching the tree from root for this entry, so the cost grows
		// with the size of the tree.
		return this.equals(root) ? null 	// root has no parent
						 : BookmarkUtils.findParent(this, root);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof BookmarkEntry)) {
			return false;
		} else {
			BookmarkEntry entry = (BookmarkEntry) obj;
			// Only ids are compared, so a snapshot equals the live entry with the same id, and two
			// new entries created with id -1 are equal to each other.
			return this.bookmarkId == entry.getId();
		}
	}

	@Override
	public int hashCode() {
		// The low 32 bits of the id, which stays consistent with equals.
		return ((int) this.bookmarkId);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		writeBoolean(parcel, this.folder);
		parcel.writeLong(this.bookmarkId);
		parcel.writeString(this.title);
	}

}
