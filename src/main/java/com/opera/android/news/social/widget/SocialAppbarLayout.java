package com.opera.android.news.social.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.AbsSavedState;
import android.util.AttributeSet;

import unnamed.RestoreStateRunnable;

/**
 * The app bar of the social pages: it keeps the state last set (expanded or collapsed) across a
 * recreation and puts it back (without animation) once the restored layout has run.
 */
public class SocialAppbarLayout extends AppBarLayout {
    /** A reading, not settled by the code: 0 is expanded, any other state collapsed. */
    public static final int STATE_EXPANDED = 0;

    int state = STATE_EXPANDED;

    public SocialAppbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state, boolean animate) {
        this.state = state;
        setExpanded(state == STATE_EXPANDED, animate);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.state = state;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Posted: the scroll range is known only after the restored layout.
        post(new RestoreStateRunnable(this, savedState));
    }

    public static class SavedState extends AbsSavedState {
        public int state;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            state = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
        }

        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
