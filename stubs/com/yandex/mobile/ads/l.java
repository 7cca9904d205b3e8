// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package com.yandex.mobile.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

/**
 * An ad response as the SDK hands it to its activity (in the intent): the ad's size and its
 * content (HTML).
 */
public class l<T> implements Parcelable {
    private final AdSize size;
    private final String content;

    public l(AdSize size, String content) {
        this.size = size;
        this.content = content;
    }

    protected l(Parcel in) {
        int width = in.readInt();
        int height = in.readInt();
        this.size = width >= 0 ? new AdSize(width, height) : null;
        this.content = in.readString();
    }

    /** The ad's size, or null. */
    public AdSize b() {
        return size;
    }

    /** The ad's content. */
    public String n() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size != null ? size.getWidth() : -1);
        dest.writeInt(size != null ? size.getHeight() : -1);
        dest.writeString(content);
    }

    public static final Creator<l> CREATOR = new Creator<l>() {
        @Override
        public l createFromParcel(Parcel in) {
            return new l(in);
        }

        @Override
        public l[] newArray(int size) {
            return new l[size];
        }
    };

    /** Opens the URLs that ads are clicked through to. */
    public static final class a {
        private a() {
        }

        /**
         * Opens the URL in the SDK's in-app browser when links open in the app, else in the app
         * that handles it; the receiver hears code 7 when it was opened.
         */
        public static void a(Context context, String url, l<?> response, boolean inApp, ResultReceiver receiver) {
            Intent intent;
            if (inApp) {
                intent = new Intent().setClassName(context, "com.yandex.mobile.ads.AdActivity");
                intent.putExtra("window_type", "window_type_browser");
                intent.putExtra("extra_browser_url", url);
                intent.putExtra("extra_receiver", receiver);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                if (receiver != null) {
                    receiver.send(7, null);
                }
            } catch (RuntimeException e) {
                // No app handles the URL: the click opens nothing.
            }
        }
    }
}
